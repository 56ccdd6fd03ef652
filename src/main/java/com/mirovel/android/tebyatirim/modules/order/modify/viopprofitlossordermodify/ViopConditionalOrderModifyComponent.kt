/*
 * Dependency contract for this screen. The Builder takes the view and the advance order item,
 * convert turns it into a component, and get returns the presenter.
 */
package com.mirovel.android.tebyatirim.modules.order.modify.viopprofitlossordermodify

import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.ViopAdvanceOrderItem

interface ViopConditionalOrderModifyComponent {

    fun get(): ViopConditionalOrderModifyPresenter

    interface Builder : Converter<Builder, ViopConditionalOrderModifyComponent> {

        fun setView(view: ViopConditionalOrderModifyView): Builder

        fun setAdvanceOrderItem(advanceOrderItem: ViopAdvanceOrderItem): Builder
    }

}
