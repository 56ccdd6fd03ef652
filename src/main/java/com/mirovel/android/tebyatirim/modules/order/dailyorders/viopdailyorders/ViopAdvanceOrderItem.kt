/*
 * Holds one order record as typed fields plus a raw string map, and exposes it through
 * InvestmentSummaryView. At construction the raw map is run once through a key-by-key formatter to
 * build a separate display map. getData reads the raw map, while getDataDisplay, getTime,
 * getStatus and getDataDisplayMap read the display map. symbol, tebOrderType and tebValidityType
 * feed that formatting, and conditionOrder with syntheticOrderType decides the icon.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import app.resources2.common.date.FDate
import app.resources2.model.number.FNumber
import app.storage.formatNumericString
import app.ui.helpers.toDate
import e.a.a.c.d.summary.InvestmentSummaryView
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core.utilities.model.NameValue
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.model.order.TebViopOrderType
import com.mirovel.android.tebyatirim.model.order.TebViopValidityType

class ViopAdvanceOrderItem(
    val conditionOrder: Boolean,
    val syntheticId: Int,
    val recordType: Int,
    val accountNo: String,
    val parentId: Int,
    val clientRequestId: String,
    val orderId: String,
    val symbolCode: String,
    val symbol: Symbol,
    val side: BuySellType,
    val orderPrice: Double,
    val syntheticOrderType: String,
    val triggerPrice: Double,
    val triggerPriceType: Int,
    val triggerPriceDirection: Int,
    val orderType: String,
    val tebOrderType: TebViopOrderType?,
    val tebValidityType: TebViopValidityType?,
    val orderQty: Int,
    val orderQtyType: Int = 1,
    val orderQtyTypeValue: Int = 1,
    val alarmOption: Int,
    val beginDate: String,
    val endDate: String,
    val sopl: String,
    val beginDateAsDate: FDate?,
    val dataMap: Map<String, String>
) : InvestmentSummaryView {

    /**
     * Built once during construction from dataMap. It can use symbol, tebOrderType and
     * tebValidityType because these are constructor properties and are already set.
     */
    private val displayMap: Map<String, String> = dataMap.toFormattedMap()

    private fun Map<String, String>.toFormattedMap(): Map<String, String> {
        val formattedMap = mutableMapOf<String, String>()
        forEach {
            // Some keys keep their name and get a reformatted value. Others are written under a
            // key with the frks prefix, and then the original key is absent from the result: Durum
            // "2" yields only frksDurum = "Aktif". Keys not listed are copied unchanged.
            when (it.key) {
                "EmirFiyati" -> {
                    // The price is re-rendered with the symbol's digit count; TetiklemeFiyati
                    // below does the same.
                    val number = FNumber.create(it.value)
                    number.setDigitCount(symbol.digitCount)
                    formattedMap[it.key] = number.toString()
                }
                "SentetikEmirTuru" -> {
                    when (it.value) {
                        "TP" -> formattedMap["frksSentetikEmirTuru"] = "Kar Al"
                        "SL" -> formattedMap["frksSentetikEmirTuru"] = "Zarar Kes"
                        else -> formattedMap["frksSentetikEmirTuru"] = it.value
                    }
                }
                "BitisTarihi" -> it.value.toDate("yyyyMMdd hh:mm:ss")?.let { date -> formattedMap["frksBitisTarihi"] = date.format("DD.MM.YYYY") }
                "BaslangicTarihi" -> it.value.toDate("yyyyMMdd hh:mm:ss")?.let { date -> formattedMap["frksBaslangicTarihi"] = date.format("DD.MM.YYYY") }
                "EmirMiktari" -> formattedMap[it.key] = formatNumericString(it.value)
                "Durum" -> formattedMap["frksDurum"] = when (it.value) {
                    "0" -> "Yeni"
                    "1" -> "Bekliyor"
                    "2" -> "Aktif"
                    "3" -> "Pasif"
                    "4" -> "İptal"
                    "5" -> "Gerçekleşti"
                    "6" -> "Otomatik"
                    else -> it.value
                }
                "TetiklemeFiyatTipi" -> formattedMap["frksTetiklemeFiyatTipi"] = when (it.value) {
                    "1" -> "Alış"
                    "2" -> "Satış"
                    else -> "Son"
                }
                "TetiklemeFiyati" -> {
                    val number = FNumber.create(it.value)
                    number.setDigitCount(symbol.digitCount)
                    formattedMap[it.key] = number.toString()
                }
                "DurumText" -> formattedMap["frksDurumText"] = it.value
                "TradingSessionId" -> formattedMap["frksNightOrder"] = if ("1" == it.value) "Evet" else "-"
                else -> formattedMap[it.key] = it.value
            }
        }
        // Written after the loop, so these two keys are always present and override any same-named
        // raw entry; a null type gives an empty string.
        formattedMap["frksOrderType"] = tebOrderType?.name ?: ""
        formattedMap["frksValidityType"] = tebValidityType?.name ?: ""
        return formattedMap
    }

    override fun getData(key: String): String = dataMap[key] ?: ""

    override fun getDataDisplay(key: String): String = displayMap[key] ?: ""

    override fun getDate(): FDate = beginDateAsDate ?: FDate.INIT_DATE

    /**
     * Returns the formatted start date string, or empty if the start date was absent or did not
     * parse.
     */
    override fun getTime(): String = displayMap["frksBaslangicTarihi"] ?: ""

    override fun getCode(): String = symbolCode

    override fun getStatus(): String = displayMap["SentetikEmirTuru"] ?: ""

    override fun getIcon(): Int {
            // conditionOrder takes precedence over the synthetic type; TP and SL share one icon,
            // and any other type returns 0.
            return if (conditionOrder) {
                R.drawable.icon_condition
            } else when (syntheticOrderType) {
                "TP" -> R.drawable.icon_zkka_bluegrey
                "SL" -> R.drawable.icon_zkka_bluegrey
                else -> 0
            }
        }

    val detailList: List<NameValue>
        get() = mutableListOf()

    override fun getDataDisplayMap(): Map<String, String> = displayMap
}
