package com.mirovel.android.tebyatirim.modules.portfoliostock

import com.google.gson.annotations.SerializedName

/**
 * Gson maps fields by the SerializedName strings, so properties can be renamed freely. Each string
 * must match the server key exactly.
 */
data class StockPortfolioTransactionLimits(
    @SerializedName("MusteriNo") val customerNo: Int,
    @SerializedName("A1IslemLimiti") val a1TransactionLimit: Double,
    @SerializedName("A2IslemLimiti") val a2TransactionLimit: Double,
    @SerializedName("A3IslemLimiti") val a3TransactionLimit: Double,
    @SerializedName("A4IslemLimiti") val a4TransactionLimit: Double,
    @SerializedName("BIslemLimiti") val bTransactionLimit: Double,
    @SerializedName("CDIslemLimiti") val cdTransactionLimit: Double,
    @SerializedName("NakitIslemLimiti") val cashTransactionLimit: Double,
    @SerializedName("AcigaSatisIslemLimiti") val shortSaleTransactionLimit: Double,
    @SerializedName("KrediRasyo") val creditRatio: Double,
    @SerializedName("KrediLimiti") val creditLimit: Double,
    @SerializedName("KullanilabilirKrediLimiti") val availableCreditLimit: Double,
    @SerializedName("Overall") val overall: Double,
    @SerializedName("ToplamAlis") val totalBuy: Double,
    @SerializedName("ToplamSatis") val totalSell: Double
)
