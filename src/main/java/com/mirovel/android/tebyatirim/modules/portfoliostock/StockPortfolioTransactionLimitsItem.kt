/*
 * One limits row: color resource, name and value, defaulting to 0, "-" and "-".
 */
package com.mirovel.android.tebyatirim.modules.portfoliostock

import com.google.gson.annotations.SerializedName

data class StockPortfolioTransactionLimitsItem(
    @SerializedName("color") val color: Int = 0,
    @SerializedName("name") val name: String = "-",
    @SerializedName("value") val value: String = "-"
)
