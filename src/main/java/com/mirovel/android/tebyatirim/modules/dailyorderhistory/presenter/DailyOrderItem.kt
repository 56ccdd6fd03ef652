/*
 * Builds one order-history row from a server record and turns its raw field map into display text.
 * The constructor forwards its values to TebStockDailyOrder with a default index of 1 plus fixed
 * extra arguments, and getFormattedMap overrides how the raw map is formatted.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.presenter

import app.ui.helpers.parseDate
import app.resources2.common.date.FDate
import app.resources2.model.number.FNumber
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.model.order.TebStockOrderType
import com.mirovel.android.tebyatirim.model.order.TebStockValidityType
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder

class DailyOrderItem(mCode: String, mBuySellType: BuySellType, mOrderType: TebStockOrderType?, mValidityType: TebStockValidityType?, mPrice: Double, mQuantity: Int, mTime: FDate, mStatus: String, mReference: Int, mParentReference: Int, mSequenceNumber: Int, mOriginalParentReference: Int, symbol: Symbol, mIndex: Int = 1, updateDate: FDate?, map: Map<String, String>) :
        TebStockDailyOrder(
                mCode,
                mBuySellType,
                mOrderType,
                mValidityType,
                mPrice,
                mQuantity,
                mTime,
                mStatus,
                mReference,
                mParentReference,
                mSequenceNumber,
                mOriginalParentReference,
                symbol,
                mIndex, 0, true, updateDate, map, -1) {


    /**
     * Copies the entries in their iteration order into a LinkedHashMap, so the output keeps the
     * input order. Order type, validity type and status are written under frksOrderType,
     * frksValidityType and frksDurum instead, so their original keys are absent from the result.
     * Unknown keys and unknown codes pass through unchanged.
     */
    override fun getFormattedMap(map: Map<String, String>): Map<String, String> {
        val formattedMap = LinkedHashMap<String, String>()
        val iterator = map.entries.iterator()
        while (iterator.hasNext()) {
            val (key, value) = iterator.next()
            // For example, EmirTipi "2" yields frksOrderType set to the limit type's name.
            // AlisSatis codes SA, A and AL all give one label, as do AS, S and SAT. TarihliTip 1
            // and 2 also share a label.
            when (key) {
                "Tarih" -> {
                    // Both the literal string "null" and a null formatted result show "-", and any
                    // other value is shown as day, month and year.
                    formattedMap["Tarih"] = if (value != "null") parseDate(value).format("DD.MM.YYYY")
                            ?: "-" else "-"
                }
                "TarihliTip" -> formattedMap[key] = when (value) {
                    "0" -> "Hayır"
                    "1" -> "Evet"
                    "2" -> "Evet"
                    else -> value
                }
                "Adet" -> formattedMap[key] = FNumber.create(value).toStringIntegerTR()
                "Fiyat", "Tutar" -> {
                    val fNumber = FNumber.create(value)
                    // Prices and totals always show exactly two fraction digits, with digit grouping on.
                    fNumber.setFractionDigits(2)
                    fNumber.setGrouping(true)
                    formattedMap[key] = fNumber.toStringTR()
                }
                "AlisSatis" -> formattedMap[key] = when (value) {
                    "SA" -> "Alış"
                    "AS" -> "Satış"
                    "ALKAP" -> "Açığa Satış Kapama"
                    "SATAC" -> "Açığa Satış"
                    "SATVI" -> "Virmanlı Satış"
                    "A" -> "Alış"
                    "S" -> "Satış"
                    "AL" -> "Alış"
                    "SAT" -> "Satış"
                    else -> value
                }
                "EmirTipi" -> formattedMap["frksOrderType"] = when (value) {
                    "1" -> TebStockOrderType.getMarket().name
                    "2" -> TebStockOrderType.getLimit().name
                    "K" -> TebStockOrderType.getMarketToLimit().name
                    else -> value
                }
                "EmirTuru" -> formattedMap["frksValidityType"] = when (value) {
                    "A" -> TebStockValidityType.DEN.name
                    "E" -> TebStockValidityType.KIE.name
                    "L" -> TebStockValidityType.GUN.name
                    else -> value
                }
                "Status" -> formattedMap["frksDurum"] = when (value) {
                    "0" -> "İptal Olan"
                    "1" -> "Bekleyen"
                    "2" -> "Açık"
                    "3" -> "Gerçekleşen"
                    else -> value
                }
                else -> formattedMap[key] = value
            }
        }
        return formattedMap
    }
}
