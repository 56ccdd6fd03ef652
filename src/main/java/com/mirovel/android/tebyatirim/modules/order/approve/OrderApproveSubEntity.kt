/*
 * Holds display data for one order approval sub row: title, icon selector, positioned label and
 * value pairs, and flags.
 */
package com.mirovel.android.tebyatirim.modules.order.approve

/**
 * Each Pair is label then value; the three non-null pairs are always shown, and a null optional
 * pair hides its field.
 */
data class OrderApproveSubEntity(val orderType: ApproveString,
                                 val profitLossType: ApproveString,
                                 val topLeft: Pair<ApproveString, ApproveString>,
                                 val bottomLeft: Pair<ApproveString, ApproveString>,
                                 val topRight: Pair<ApproveString, ApproveString>,
                                 val bottomRight: Pair<ApproveString, ApproveString>? = null,
                                 val bottomLeft2: Pair<ApproveString, ApproveString>? = null,
                                 val bottomRight2: Pair<ApproveString, ApproveString>? = null,
                                 val isInChain: Boolean,
                                 val isDisabled: Boolean = false)
