package com.mirovel.android.tebyatirim.modules.order.approve

/**
 * An approve-list text under the name the stock chain-order edit screen uses for it. With
 * useDefaultStyle the text is drawn crossed out (ApproveString.isStrikeThrough), the way the modify
 * screens mark a price that the new order replaces.
 */
fun Text(value: String, useDefaultStyle: Boolean = false): ApproveString = ApproveString(value, useDefaultStyle)
