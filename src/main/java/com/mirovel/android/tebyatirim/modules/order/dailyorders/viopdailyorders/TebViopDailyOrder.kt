/*
 * Wraps one VIOP daily order so order lists can show it through DisplayableOrder and
 * ViopDailyOrder. When the object is created, the raw field map is turned once into a map of
 * display strings. getDataDisplay, getTime and getDataDisplayMap read that formatted map, while
 * getData reads the raw one. Status is looked up once from mStatus.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import app.storage.formatNumericString
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder
import android.graphics.Color
import app.resources2.date.format.DateFormatter
import app.resources2.common.date.FDate
import app.resources2.model.number.FNumber
import app.storage.formatNumericString
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core.utilities.model.NameValue
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.model.order.TebViopOrderType
import com.mirovel.android.tebyatirim.model.order.TebViopValidityType
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DisplayableOrder
import com.mirovel.android.tebyatirim.modules.order.dailyorders.OrderStatus
import org.parceler.Parcel

@Parcel
data class TebViopDailyOrder(
        val symbol: Symbol,
        val mCode: String,
        val mBuySellType: BuySellType,
        val orderType: TebViopOrderType?,
        val validityType: TebViopValidityType?,
        val price: Double?,
        val mTime: FDate?,
        val mStatus: String,
        val remainingQty: Int,
        val orderId: String,
        val vipOrderId: String,
        val clientOrderId: String,
        val parentOrderId: String,
        val conditionOrder: Boolean,
        val chainOrder: Boolean,
        val triggerPrice: String,
        val triggerSymbol: String,
        val transactionHour: String,
        val orderHour: String,
        val afterHourSession: Boolean,
        val orderDateTime: FDate?,
        val dataMap: Map<String, String>) : DisplayableOrder, ViopDailyOrder {

    /**
     * Body initializers run after the constructor properties are set, so toMapFormatted can read
     * orderType, afterHourSession and symbol here. Being a body property, it is ignored by the
     * data class equals, hashCode and copy.
     */
    private val displayMap = dataMap.toMapFormatted()

    /**
     * Starts empty and nothing in this class fills it. Like the other body properties, it is left
     * out of equals, hashCode and copy, so a copied order begins with a new empty list.
     */
    val chainOrders: MutableList<TebViopDailyOrder> = ArrayList()

    override fun getBuySellType(): BuySellType? {
        return mBuySellType
    }

    override fun getData(key: String): String? {
        return dataMap[key]
    }

    override fun getDataDisplay(key: String): String {
        // A missing key gives an empty string, while getData gives null.
        return displayMap[key] ?: ""
    }

    override fun getDetailList(): MutableList<NameValue> {
        return mutableListOf()
    }

    override fun getDisplayCode(): String {
        return mCode
    }

    override fun getIcon(): Int {
        // Orders that are not chain orders get 0 instead of a drawable id.
        return if (chainOrder) R.drawable.icon_chain else 0
    }

    /**
     * findByIds may return null for an unknown code, and getStatus then shows an empty label.
     */
    private val status = OrderStatus.findByIds(mStatus)

    override fun getStatus(): String {
        return status?.label ?: ""
    }

    override fun getTime(): String {
        // Reads the value formatted in the TransactTime branch below, so it is empty if the key is
        // absent or the time failed to parse.
        return displayMap["TransactTime"] ?: ""
    }

    override fun getDataDisplayMap(): Map<String, String> {
        return displayMap
    }

    override fun getColor(): Int {
        return Color.BLUE
    }

    /**
     * The two synthetic keys are written first, so a raw entry with the same key would overwrite
     * them. Raw keys not matched below are copied unchanged. For example, Side=A becomes
     * Side=Alış.
     */
    private fun Map<String, String>.toMapFormatted(): MutableMap<String, String> {
        val displayMap = mutableMapOf<String, String>()
        val displayedOrderType = orderType?.name ?: ""
        displayMap["frkOrderType"] = displayedOrderType
        displayMap["frksNightOrder"] = if (afterHourSession) "Evet" else "Hayır"
        forEach { entry ->
            val key = entry.key
            val value = entry.value
            when (key) {
                "Side" ->{
                    val displayed = when (value) {
                        "A" -> "Alış"
                        "S" -> "Satış"
                        else ->  value
                    }
                    displayMap[key] = displayed
                }
                "LimitPrice" ->{
                    val number = FNumber.create(value);
                    // The symbol's digit count sets how many decimals the price string shows.
                    number.digitCount = symbol.digitCount
                    displayMap[key] = number.toStringTR()
                }
                "AS" -> {
                    val displayed = when (value) {
                        "A" -> "Alış"
                        "S" -> "Satış"
                        else ->  value
                    }
                    displayMap[key] = displayed
                }
                "ExpireDate" -> {
                    val time = DateFormatter.parse(value, "dd.MM.yyyy")
                    // If the date cannot be parsed, the result is an empty string rather than the
                    // raw text.
                    displayMap[key] = time?.format("DD.MM.YYYY") ?: ""
                }
                "OrderType2" -> {
                    val code = TebViopOrderType.findByKey(value);
                    // The result is stored only under frksOrderType, so
                    // getDataDisplay("OrderType2") returns empty. An unknown code is shown as the
                    // raw value.
                    displayMap["frksOrderType"] = code?.name ?: value
                }
                "TimeInForce" ->{
                    val type = TebViopValidityType.findByKey(value);
                    // The raw code stays under its own key, and the resolved name goes under
                    // frksValidityType.
                    displayMap["frksValidityType"] = type?.name ?: value
                    displayMap[key] = value;
                }
                "RemainingQty" ->{
                    displayMap[key] = formatNumericString(value)
                }
                "CumQty" ->{
                    displayMap[key] = formatNumericString(value)
                }
                "TransactTime" ->{
                    // The input includes milliseconds, which the output pattern drops. If parsing
                    // fails, the time is stored as an empty string.
                    val time  = DateFormatter.parse(value,"HH:mm:ss.SSS");
                    displayMap[key] = time?.format("hh:mm:ss") ?: "";
                }
                else -> displayMap[key] = value
            }
        }
        return displayMap
    }

    fun getDisplayDescription(): String {
        return ""
    }
}
