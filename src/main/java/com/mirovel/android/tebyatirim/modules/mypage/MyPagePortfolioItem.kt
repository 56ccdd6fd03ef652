/*
 * One portfolio row: asset type, optional colour resource, display value, and amount, cost and
 * profit/loss figures.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import androidx.annotation.ColorRes

data class MyPagePortfolioItem(
    val type: String,
    @ColorRes val color: Int,
    val value: String,
    val totalAmountValue: Double,
    val totalAmount: String,
    val totalCost: String,
    val profitLoss: String
)
