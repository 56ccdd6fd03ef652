/*
 * Lists what the presenter sets on the screen: on top of the shared order fields, the condition
 * price, symbol, side colour, amount, trigger symbol code and condition name, plus the confirm
 * dialog and the success message.
 */
package com.mirovel.android.tebyatirim.modules.order.modify.viopconditionordermodify

import androidx.annotation.ColorRes
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.modify.ViopOrderFieldsView

interface ViopConditionOrderModifyView : ViopOrderFieldsView {
    /**
     * extras is null when the price is unchanged; otherwise it holds the new price pair.
     */
    fun showConfirmDialog(
        orderApproveEntities: MutableList<OrderApproveEntity>,
        extras: MutableList<Pair<String, String>>?
    )

    fun setConditionPriceValue(value: Double)
    fun setSymbol(symbolInfo: Symbol)
    fun setMainOrderIndicatorColor(@ColorRes color: Int)
    fun setAmountValue2(amount: Int)
    override fun setMainOrderHeaderRight(text: CharSequence)
    fun setSymbolCode(code: String)
    fun setCondition(conditionName: String)
    fun showSuccessMessage(message: String)
}
