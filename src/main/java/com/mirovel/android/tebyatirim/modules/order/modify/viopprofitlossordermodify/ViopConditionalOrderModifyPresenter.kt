/*
 * Fills the order modify screen from one ViopAdvanceOrderItem. start writes the main order panel
 * and hides the sub order panel. It then shows the sub panel again only for conditional items,
 * loads the order type choices and seeds both price inputs. The trigger and order prices are
 * copied from the item into fields at construction.
 */
package com.mirovel.android.tebyatirim.modules.order.modify.viopprofitlossordermodify

import app.storage.formatNumber
import app.storage.formatNumericString
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService
import com.mirovel.android.tebyatirim.model.order.TebViopOrderType
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.ViopAdvanceOrderItem

class ViopConditionalOrderModifyPresenter(
        private val viewable: ViopConditionalOrderModifyView,
        private val advanceOrderItem: ViopAdvanceOrderItem,
        futureTypeHelper: OrderTypeRepository,
        viopOrderInteractor: TebViopOrderService
) {

    /**
     * Fetched once at construction. Their sid values serve both as the selector options and as the
     * key used to select the item's type.
     */
    private val tradeTypes: List<TebViopOrderType> = futureTypeHelper.getViopOrderTypes()

    private var orderPrice: Double
    private var triggerPrice: Double

    init {
        val orderItemTypeCode = advanceOrderItem.tebOrderType
        orderPrice = advanceOrderItem.orderPrice
        triggerPrice = advanceOrderItem.triggerPrice
    }

    fun start() {
        bindOrderFields()
        // The sub panel stays hidden unless syntheticOrderType equals "Şartlı" exactly, because
        // only bindConditionFields shows it again.
        viewable.hideSubOrder()

        viewable.setStockSymbol(advanceOrderItem.symbol)
        if (advanceOrderItem.syntheticOrderType == "Şartlı")
            bindConditionFields()

        viewable.setOrderTypeOptions(tradeTypes.map { it.sid })
        // An item with no order type selects the empty sid.
        viewable.setOrderType(advanceOrderItem.tebOrderType?.sid ?: "")
        // Price holds the trigger price and Price2 the order price, matching the titles the
        // activity gives these fields.
        viewable.setPriceValue(triggerPrice)
        viewable.setPrice2Value(orderPrice)
    }

    private fun bindConditionFields() {
        viewable.showSubOrder()

        viewable.setSubOrderImageIcon(R.drawable.icon_condition)
        viewable.setSubOrderHeaderLeft("Emir Şartı")
        viewable.setSubOrderTopLeftLabel("Sembol")
        viewable.setSubOrderTopLeftValue("${advanceOrderItem.getDataDisplay("Sembol")}")

        viewable.setSubOrderTopRightLabel("Şart")
        viewable.setSubOrderTopRightValue(getTriggerPriceTypeLabel(advanceOrderItem.triggerPriceType))

        viewable.setSubOrderBottomLeftLabel("Fiyat")
        val tPriceStr = advanceOrderItem.getDataDisplay("TetiklemeFiyati")
        // This shows the item's display string, reformatted, rather than the triggerPrice field.
        viewable.setSubOrderBottomLeftValue(formatNumericString(tPriceStr))
    }

    private fun bindOrderFields() {
        viewable.setMainOrderHeaderLeft(advanceOrderItem.getCode())

        viewable.setMainOrderHeaderRight("${advanceOrderItem.side.displayName} / ${advanceOrderItem.tebOrderType?.name ?: ""}")
        // Only BUY gets shamrock_two; every other side gets orangish_red.
        viewable.setOrderIndicatorColor2(when (advanceOrderItem.side) {
            BuySellType.BUY -> R.color.shamrock_two
            else -> R.color.orangish_red
        })

        viewable.setMainOrderTopLeftLabel("Adet")
        viewable.setMainOrderTopLeftValue(advanceOrderItem.orderQty.formatNumber(fraction = 0))

        viewable.setMainOrderTopRightLabel("Fiyat")
        // Decimals come from the symbol's digitCount, while the quantity above always uses 0.
        viewable.setMainOrderTopRightValue(advanceOrderItem.orderPrice.formatNumber(
                fraction = advanceOrderItem.symbol.digitCount
        ))

        viewable.setMainOrderBottomLeftLabel("Geçerlilik")
        viewable.setMainOrderBottomLeftValue(advanceOrderItem.tebValidityType?.name ?: "")

        viewable.setMainOrderBottomRightLabel("Geçer.Tarih")
        viewable.setMainOrderBottomRightValue(advanceOrderItem.endDate)
    }

    /**
     * A value of 5 yields "Büyük Eşit"; every other value, unknown codes included, yields "Küçük
     * Eşit".
     */
    private fun getTriggerPriceTypeLabel(triggerPriceType: Int): String {
        return when (triggerPriceType) {
            5 -> "Büyük Eşit"
            else -> "Küçük Eşit"
        }
    }

}
