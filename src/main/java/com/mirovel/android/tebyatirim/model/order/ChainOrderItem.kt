/*
 * Holds one row of a chain order: the contract fields, buy/sell side, order type id, amount and
 * price, plus request fields that take defaults when not given. The secondary constructor maps the
 * edit screen's names onto the primary one and leaves every request field except validityKey at
 * its default.
 */
package com.mirovel.android.tebyatirim.model.order

import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import java.util.Date

/**
 * transactionId defaults to the current time in milliseconds as text, taken when each instance is
 * built, so two rows made in the same millisecond share a value. amount and price have no default
 * and must be passed, even as null.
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
{
    /**
     * A stock chain row under the names the stock chain-order edit screen uses: the contract's
     * display name and board, and the order type's sid.
     */
    constructor(tradeStock: TradeStockDetail?, tradeContractCode: String?, tradeContractName: String?,
                tradeContractServerCode: String?, tradeContractDigitCount: Int?, tradeContractBourseCode: String?,
                buySellType: BuySellType, orderSubjectSid: String, amount: Double?, price: Double?,
                validityKey: String = "") :
            this(tradeStock = tradeStock, tradeContractCode = tradeContractCode,
                 tradeContractDisplayCode = tradeContractName, tradeContractServerCode = tradeContractServerCode,
                 tradeContractDigitCount = tradeContractDigitCount, tradeContractBoard = tradeContractBourseCode,
                 buySellType = buySellType, orderTypeId = orderSubjectSid, amount = amount, price = price,
                 validityKey = validityKey)
}
