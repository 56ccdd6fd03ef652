/*
 * Holds one order instruction as an immutable row and exposes it through the InvestmentSummaryView
 * contract. Parceler serializes it in bean mode through the annotated constructor. Key lookups
 * into dataMap and displayMap return an empty string when the key is missing. getStatus instead
 * falls back to "-". Both the icon choice and isCondition branch on the raw instructionType
 * string. The date and time both come from instructionStart.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import com.mirovel.android.core.utilities.model.NameValue
import com.mirovel.android.tebyatirim.R
import e.a.a.c.d.summary.InvestmentSummaryView
import app.resources2.common.date.FDate
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class InstructionListItem @ParcelConstructor constructor(val instructionId: Int,
                               val orderReference: String,
                               val movable: String,
                               val instructionType: String,
                               val instructionAmount: Int,
                               val instructionPrice: Double,
                               val expectantAmount: Int,
                               val realizedAmount: Int,
                               val instructionStart: FDate,
                               val instuctionFinish: FDate,
                               val resultType: Int,
                               val triggerPrice: Double,
                               val dataMap: Map<String, String>,
                               val displayMap: Map<String, String>) : InvestmentSummaryView {

    override fun getCode(): String = movable

    /**
     * A missing key gives an empty string, never null, so callers cannot tell an absent key from a
     * stored empty value.
     */
    override fun getData(key: String): String {
        return dataMap[key] ?: ""
    }

    override fun getDataDisplay(key: String): String {
        return displayMap[key] ?: ""
    }

    override fun getDataDisplayMap(): Map<String, String> {
        return displayMap
    }

    fun getDetailList(): MutableList<NameValue> {
        return ArrayList()
    }

    override fun getIcon(): Int {

        // For example, "TakeProfit" gives the bluegrey icon and "SartliEmir" gives the condition
        // icon. Any other type, such as "Limit", gives 0.
        return when (instructionType) {

            "StopLoss", "TakeProfit" -> {
                R.drawable.icon_zkka_bluegrey
            }

            "SartliEmir" -> {
                R.drawable.icon_condition
            }

            else -> {
                0
            }
        }
    }

    override fun getStatus(): String {
        // A missing "TalimatTur" entry shows "-", unlike getDataDisplay, which would give an empty
        // string.
        return displayMap["TalimatTur"] ?: "-"
    }

    override fun getDate(): FDate {
        return instructionStart
    }

    override fun getTime(): String {
        return instructionStart.format("hh:mm:ss")
    }

    val isCondition: Boolean
        get() = instructionType == "SartliEmir"

}
