/*
 * Models one daily stock order as typed fields plus a raw string map holding every other field,
 * and derives from that raw map a display map of formatted, relabelled values. The display map is
 * built once during construction by getFormattedMap. updateFromSymbol rebuilds it after changing
 * the raw "Tutar" entry through updateDataMap, so the two maps stay in step only while writes go
 * through that path. Whether parentRefNo is set decides if the order counts as chained and which
 * icon it shows.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.graphics.Color
import app.resources2.common.date.FDate
import app.resources2.model.number.FNumber
import app.ui.helpers.parseDate
import app.storage.isNullOrZero
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core.utilities.model.NameValue
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.model.order.TebStockOrderType
import com.mirovel.android.tebyatirim.model.order.TebStockValidityType

/**
 * Subclasses can override getFormattedMap, getStatus, getTime, getDetailList, getDataDisplayMap
 * and getDisplayDescription. The DisplayableOrder getters read straight from the constructor
 * values and the two maps.
 */
open class TebStockDailyOrder constructor(
        val mCode: String,
        // Alış/ Satış
        val mBuySellType: BuySellType,
        // Hisse senedi emir tipi. (Piyasa, Limit)
        val orderType: TebStockOrderType?,
        // Hisse senedi emir turu.
        val validityType: TebStockValidityType?,
        // Hisse senedi emrin gönderildiği fiyat.
        val price: Double,
        // Emrin gönderildiği adet.
        val amount: Int,
        // Emrin gönderildiği saat.
        val mTime: FDate,
        // Emrin durumu.
        val mStatus: String,
        // Sira numarasi
        val refNo: Int,
        // Üst emirin sira numarasi
        val parentRefNo: Int,
        // Emir numarasi
        val orderNo: Int,
        // İlk emirin sira numarasi
        var originalOrderRefNo: Int,
        // Hisse senedi kodu.
        val symbol: Symbol,
        var manualOrderNo: Int = 1,
        var talimatId: Int = 0,
        val hasRefNo: Boolean = true,
        val updateDate: FDate?,
        // Diğer tüm alanları barındıran map.
        var dataMap: Map<String, String>,
        var hasStage: Int = -1) : DisplayableOrder {

    var canChainOrder = false

    var nextOrderNo = 0

    var parentOrder: TebStockDailyOrder? = null

    val chainOrders = mutableListOf<TebStockDailyOrder>()

    /**
     * Computed from the constructor's dataMap during initialization and keyed by the rewritten
     * names, for example "frksDurum" rather than "Status".
     */
    var displayMap = getFormattedMap(dataMap)

    /**
     * Resolved once from mStatus and may be null, in which case getStatus falls back to an empty
     * string.
     */
    private val orderStatus = OrderStatus.findByIds(mStatus)

    /**
     * Returns a LinkedHashMap that keeps the input map's iteration order. Most recognised keys are
     * replaced by a "frks"-prefixed key holding the formatted value, so the original key is absent
     * from the result. "Fiyat", "Tutar", "Adet" and "AlisSatis" keep their own key, "TarihliTip"
     * is written under both, and unknown keys are copied unchanged.
     */
    protected open fun getFormattedMap(map: Map<String, String>): Map<String, String> {
        val tmp = linkedMapOf<String, String>()

        map.forEach {
            when (it.key) {
                "Status" -> {
                    // Status codes other than "0" to "3" show as "-".
                    var statusText = "-"

                    when (it.value) {
                        "0" -> statusText = "İptal Olan"
                        "1" -> statusText = "Bekleyen"
                        "2" -> statusText = "Açık"
                        "3" -> statusText = "Gerçekleşen"
                    }

                    tmp.put("frksDurum", statusText)
                }
                "TarihliEmirZaman" -> {
                    var formattedDate = "-"
                    // The literal text "null" and any value parseDate cannot read both end up as
                    // "-".
                    if (it.value != "null") {
                        parseDate(it.value)?.format("DD.MM.YYYY hh:mm:ss")?.let {
                            formattedDate = it
                        }
                    }

                    tmp.put("frksTarihliEmirZaman", formattedDate)
                }
                "UpdateTime" -> {
                    var formattedDate = "-"
                    if (it.value != "null") {
                        parseDate(it.value)?.format("hh:mm")?.let {
                            formattedDate = it
                        }
                    }

                    tmp.put("frksUpdateTime", formattedDate)
                }
                "TarihliBitisTarihi" -> {
                    var formattedDate = "-"
                    if (it.value != "null") {
                        parseDate(it.value)?.format("DD.MM.YYYY")?.let {
                            formattedDate = it
                        }
                    }

                    tmp.put("frksTarihliBitisTarihi", formattedDate)
                }
                "InsertTime" -> {
                    var formattedDate = "-"
                    if (it.value != "null") {
                        parseDate(it.value)?.format("hh:mm:ss")?.let {
                            formattedDate = it
                        }
                    }

                    tmp.put("frksInsertTime", formattedDate)
                }
                "Fiyat" -> {
                    // Two decimals with digit grouping; "Tutar" below uses the same formatting.
                    tmp.put(it.key, FNumber.create(it.value).decimals(2).grouping(true).toStringTR())
                }
                "Tutar" -> {
                    tmp.put(it.key, FNumber.create(it.value).decimals(2).grouping(true).toStringTR())
                }
                "TarihliTip" -> {
                    // "0" shows "Hayır", "1" and "2" show "Evet", and any other value passes
                    // through as is.
                    var type = it.value
                    if (type == "0") {
                        type = "Hayır"
                    } else if (type == "1" || type == "2") {
                        type = "Evet"
                    }

                    tmp.put(it.key, type)
                    tmp.put("frksTarihliTip", type)
                }
                "Adet" -> {
                    tmp.put(it.key, FNumber.create(it.value).toStringIntegerTR())
                }
                "Tarih" -> {
                    // Unlike the other date keys there is no check for the text "null" here, but
                    // an unparsable value still falls back to "-".
                    var formattedDate = "-"
                    parseDate(it.value)?.let {
                        it.format("DD.MM.YYYY")?.let {
                            formattedDate = it
                        }
                    }

                    tmp.put("frksTarih", formattedDate)
                }
                "AlisSatis" -> {
                    var statusText = it.value
                    when (statusText) {
                        "ALKAP" -> statusText = "Açığa Satış Kapama"
                        "SATAC" -> statusText = "Açığa Satış"
                        "SATVI" -> statusText = "Virmanlı Satış"
                        "AL" -> statusText = "Alış"
                        "SAT" -> statusText = "Satış"
                    }
                    tmp.put(it.key, statusText)
                }

                "EmirTipi" -> {
                    // "1", "2" and "K" become the names of the market, limit and market-to-limit
                    // order types; other codes are shown raw.
                    val type = when (it.value) {
                        "1" -> TebStockOrderType.getMarket().name
                        "2" -> TebStockOrderType.getLimit().name
                        "K" -> TebStockOrderType.getMarketToLimit().name
                        else -> it.value
                    }
                    tmp.put("frksOrderType", type)
                }

                "EmirTuru" -> {
                    var value = "-"
                    // Reads "TarihliTip" from the whole input map rather than from tmp, so the
                    // result does not depend on which key is visited first. A "1" or "2" there
                    // shows "Tarihli" whatever the EmirTuru code is.
                    if (map["TarihliTip"] == "1" || map["TarihliTip"] == "2") {
                        value = "Tarihli"
                    } else {
                        value = when (it.value) {
                            "L" -> TebStockValidityType.GUN.name
                            "G" -> TebStockValidityType.IKG.name
                            "E" -> "KIE"
                            "A" -> "Denge"
                            else -> it.value
                        }
                    }

                    tmp.put("frksValidityType", value)
                }

                else -> {
                    tmp.put(it.key, it.value)
                }
            }
        }

        return tmp
    }

    /**
     * True when the order points at a parent; getIcon uses the same parentRefNo test to choose the
     * chain icon.
     */
    fun isChainOrder(): Boolean {
        return !parentRefNo.isNullOrZero()
    }

    override fun getIcon(): Int {
        return if (parentRefNo.isNullOrZero()) {
            0
        } else {
            R.drawable.icon_chain
        }
    }

    override fun getBuySellType(): BuySellType {
        return mBuySellType
    }

    /**
     * Returns the raw unformatted value, or null when the key is absent. getDataDisplay returns ""
     * instead of null and needs the rewritten key for date, status and type fields.
     */
    override fun getData(strIndex: String): String? {
        return dataMap[strIndex]
    }

    override fun getDataDisplay(strIndex: String): String {
        return displayMap[strIndex] ?: ""
    }

    override fun getDisplayCode(): String {
        return mCode
    }

    open fun getStatus(): String {
        // Empty when OrderStatus.findByIds gave no value for mStatus.
        return orderStatus?.label ?: ""
    }

    open fun getTime(): String? {
        return mTime.format("hh:mm:ss")
    }

    open fun getDetailList(): List<NameValue> {
        return arrayListOf()
    }

    open fun getDataDisplayMap(): Map<String, String> {
        return displayMap
    }

    /**
     * Recomputes the raw "Tutar" entry as price times amount. For a market order, the last price
     * from l1 replaces the order price when l1 is given. For example, lastPrice 12.5 and amount
     * 100 store "1250.0", which the display map then shows with two decimals.
     */
    fun updateFromSymbol(l1: SymbolLastPrice?) {
        var fiyat = price

        // Piyasa emirlerinde tutar son fiyattan hesaplanır
        if (orderType == TebStockOrderType.getMarket()) {
            fiyat = l1?.lastPrice ?: price
        }

        updateDataMap("Tutar", (fiyat * amount).toString())
    }

    /**
     * Builds a new map with the key added or replaced rather than mutating dataMap. It then
     * regenerates the whole display map, so a displayMap assigned from elsewhere is overwritten.
     */
    private fun updateDataMap(key: String, value: String) {
        val m1 = mapOf(Pair(key, value))
        dataMap = dataMap + m1
        displayMap = getFormattedMap(dataMap)
    }

    override fun getColor(): Int {
        return Color.BLUE
    }

    open fun getDisplayDescription(): String {
        return ""
    }
}
