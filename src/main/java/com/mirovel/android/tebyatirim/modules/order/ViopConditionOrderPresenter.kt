/*
 * Holds the trigger price, direction and display code of a conditional order on a contract and
 * pushes them to a TriggerOrderView. updateFromContract seeds the price from the contract's last
 * trade price and picks the direction from the buy/sell side. The view can later override the
 * price through setPrice or setConditionPrice and the direction through selectTypeByName.
 * createConditionOrder and buildSummaryItems read whatever state is current at the time, and
 * validateOrder decides which order and validity pairs may be sent as conditional orders.
 */
package com.mirovel.android.tebyatirim.modules.order

import app.resources2.logging.Logger
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.order.TebViopOrderType
import com.mirovel.android.tebyatirim.model.order.TebViopValidityType
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveSubEntity
import app.storage.formatNumber

class ViopConditionOrderPresenter(
    private val viewable: TriggerOrderView,
    tebRequestHandler: TebRequestClient,
    tebUser: SessionState
) {
    /**
     * Trigger price, 0.0 until setPrice, setConditionPrice or updateFromContract runs.
     */
    private var price: Double = 0.0
    /**
     * Empty until updateFromContract runs; the summary shows it as the symbol.
     */
    private var displayCode: String = ""
    private val conditionOrderTypes = mutableListOf<ConditionOrderType>()
    /**
     * Starts as less-or-equal, the same direction updateDirection picks for a non-buy side.
     */
    private var selectedType: ConditionOrderType = ConditionOrderType.getLessOrEqual()

    fun setPrice(price: Double) {
        this.price = price
    }

    /**
     * Writes the same field as setPrice.
     */
    fun setConditionPrice(price: Double) {
        this.price = price
    }

    /**
     * Offers greater-or-equal and then less-or-equal to the view, and resets the selection to the
     * first of them, replacing any direction set earlier by updateDirection.
     */
    fun refreshDirectionTypes() {
        conditionOrderTypes.clear()
        conditionOrderTypes.add(ConditionOrderType.getGreaterOrEqual())
        conditionOrderTypes.add(ConditionOrderType.getLessOrEqual())
        viewable.setDateLertRightViewTriggerPriceDirectionType(
            conditionOrderTypes.map { it.name })
        selectedType = conditionOrderTypes.first()
        viewable.setTriggerPriceDirectionType(selectedType.name)
    }

    fun updateFromContract(tradeContractDetail: TradeContractDetail, buySellType: BuySellType) {
        // Replaces any price set earlier with the contract's last trade price.
        price = tradeContractDetail.lastTradePrice.value
        displayCode = tradeContractDetail.displayCode
        viewable.setTriggerPrice(price)
        viewable.setDigitCount(tradeContractDetail.digitCount)
        viewable.setStockValue(tradeContractDetail.displayCode)
        updateDirection(buySellType)
        Logger.debug(
            TAG,
            "onTradeStockDetailUpdate() : currentConditionTriggerPrice $price"
        )
    }

    fun createConditionOrder(): ViopConditionOrder = ViopConditionOrder(selectedType, price)

    /**
     * Buy triggers at greater-or-equal, and any other side at less-or-equal; the view is told the
     * name of the chosen direction.
     */
    fun updateDirection(buySellType: BuySellType) {
        if (buySellType === BuySellType.BUY) {
            selectedType = ConditionOrderType.getGreaterOrEqual()
            viewable.setTriggerPriceDirectionType(
                ConditionOrderType.getGreaterOrEqual().name
            )
        } else {
            selectedType = ConditionOrderType.getLessOrEqual()
            viewable.setTriggerPriceDirectionType(
                ConditionOrderType.getLessOrEqual().name
            )
        }
    }

    /**
     * Any text other than greater-or-equal's name, including unknown text, selects less-or-equal.
     * Unlike updateDirection, this does not notify the view.
     */
    fun selectTypeByName(value: String) {
        selectedType = if (value == ConditionOrderType.getGreaterOrEqual().name) {
            ConditionOrderType.getGreaterOrEqual()
        } else {
            ConditionOrderType.getLessOrEqual()
        }
    }

    // Checks whether the order and validity type combination may be sent as a conditional order.
    fun validateOrder(
        orderType: TebViopOrderType,
        validityType: TebViopValidityType
    ): Pair<Boolean, String> {
        val warning =
            "Şartlı olarak sadece \n" +
                    "Piyasa – Kie \n" +
                    "Limit – Günlük \n" +
                    "Limit – Tarihli \n" +
                    "emir gönderilebilir."

        // Keys are compared, not the objects themselves. PYS passes only with KIE, and LMT only
        // with GUN or TAR; any other order type passes. For example, LMT with KIE returns false
        // together with the warning.
        return when {
            orderType.key == TebViopOrderType.PYS.key -> {
                if (validityType.key == TebViopValidityType.KIE.key) {
                    true to ""
                } else {
                    false to warning
                }
            }
            orderType.key == TebViopOrderType.LMT.key -> {
                if (
                    validityType.key == TebViopValidityType.GUN.key ||
                    validityType.key == TebViopValidityType.TAR.key
                ) {
                    true to ""
                } else {
                    false to warning
                }
            }
            else -> {
                true to ""
            }
        }
    }

    /**
     * Builds a single chained summary entry showing the symbol from displayCode, the price passed
     * through formatNumber(2), and the name of the selected direction.
     */
    fun buildSummaryItems(): List<OrderApproveSubEntity> {
        val items = mutableListOf<OrderApproveSubEntity>()
        val mainOrderLabel = ApproveString("Emir Şartı")
        val firstLabel = ApproveString("Emir")
        val value1 = ApproveString("Şart")
        items.add(
            OrderApproveSubEntity(
                mainOrderLabel,
                firstLabel,
                isInChain = true,
                topLeft = ApproveString("Sembol") to ApproveString(displayCode),
                bottomLeft = ApproveString("Fiyat") to
                    ApproveString(price.formatNumber(2)),
                topRight = value1 to ApproveString(selectedType.name)
            )
        )
        return items
    }

    companion object {
        private const val TAG = "ViopConditionOrderPresenter"
    }

}
