package com.mirovel.android.tebyatirim.modules.order.approve

import com.mirovel.android.core.modulestrade.model.BuySellType

/**
 * One main row of the approve list. Each position field holds a pair of ApproveStrings. Some
 * fields may be null: amount, bottomRight, bottomLeft2 and bottomRight2. buySellTypeDisplay
 * defaults to an empty string, not null. subEntities is required, so pass an empty list when there
 * are none.
 */
data class OrderApproveEntity(val symbolCode: ApproveString,
                              val buySellType: BuySellType?,
                              val buySellTypeDisplay: String? = "",
                              val amount: ApproveString? = null,
                              val priceType: ApproveString,
                              val topLeft: Pair<ApproveString, ApproveString>,
                              val bottomLeft: Pair<ApproveString, ApproveString>,
                              val topRight: Pair<ApproveString, ApproveString>,
                              val bottomRight: Pair<ApproveString, ApproveString>? = null,
                              val bottomLeft2: Pair<ApproveString, ApproveString>? = null,
                              val bottomRight2: Pair<ApproveString, ApproveString>? = null,
                              val subEntities: List<OrderApproveSubEntity>,
                              val isInChain: Boolean,
                              val isFromPortfolio: Boolean = false,
                              val isStopLossOrTakeProfit: Boolean = false,
                              val isConditionOrder: Boolean = false,
                              val showAmountView: Boolean = true,
                              val chainOrderDegree: Int = 0,
                              val leftNumberString: String? = null,
                              val isDisabled: Boolean = false)
