/*
 * Holds one saved (park) stock order, read from JSON with Gson and passed between screens with
 * Parceler.
 */
package com.mirovel.android.tebyatirim.modules.ordersave

import app.resources2.common.date.FDate
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.model.order.TebStockOrderType
import com.mirovel.android.tebyatirim.model.order.TebStockValidityType
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class StockSavedOrder @ParcelConstructor constructor(
    @SerializedName("id")
    val id: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("stock")
    val stock: String,
    @SerializedName("symbol")
    val symbol: Symbol,
    @SerializedName("buySellTypeString")
    val buySellTypeString: String,
    @SerializedName("buySellType")
    val buySellType: BuySellType,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("price")
    val price: Double,
    @SerializedName("orderTypeString")
    val orderTypeString: String,
    @SerializedName("orderType")
    val orderType: TebStockOrderType?,
    @SerializedName("validityTypeString")
    val validityTypeString: String,
    @SerializedName("validityType")
    val validityType: TebStockValidityType?,
    @SerializedName("investmentType")
    val investmentType: Int,
    @SerializedName("entryDate")
    val entryDate: FDate?,
    @SerializedName("sendDate")
    val sentDate: FDate?,
    @SerializedName("orderDate")
    val orderDate: FDate?
)
