package com.mirovel.android.tebyatirim.model.order

import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import java.util.Date

/**
 * transactionId defaults to the construction time in epoch milliseconds as text, taken fresh for
 * each instance. Only buySellType, orderTypeId, amount and price lack defaults.
 */
data class ChainOrderItem(

        val tradeStock: TradeStockDetail? = null,

        val tradeContractCode: String? = null,

        val tradeContractDisplayCode: String? = null,

        val tradeContractServerCode: String? = null,

        val tradeContractDigitCount: Int? = null,

        val tradeContractBoard: String? = null,

        val buySellType: BuySellType,

        val orderTypeId: String,

        val amount: Double?,

        val price: Double?,

        val ip: String = "10.72.237.61",

        val transactionId: String = Date().time.toString(),

        val source: Int = 1,

        val language: String = "TR",

        val validityKey: String = "",

        val expireDate: String? = null,

        val afterHoursSession: Boolean = false
)
