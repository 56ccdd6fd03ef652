/*
 * Declares a component whose builder collects a lifecycle owner, a daily order, an advance order
 * item, a view listener, an amount and an editable flag, and which returns a ModifyOrderPresenter.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.TebViopDailyOrder
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.ViopAdvanceOrderItem

interface ViopOrderModifyComponent {
    fun get(): ModifyOrderPresenter

    interface ViopOrderModifyComponentBuilder : Converter<ViopOrderModifyComponentBuilder, ViopOrderModifyComponent> {
        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): ViopOrderModifyComponentBuilder
        /**
         * The daily order and the advance order item are both nullable, so the builder accepts
         * either one being absent.
         */
        fun setViopDailyOrder(viopDailyOrder: TebViopDailyOrder?): ViopOrderModifyComponentBuilder
        fun setAdvanceOrderItem(advanceOrderItem: ViopAdvanceOrderItem?): ViopOrderModifyComponentBuilder
        fun setListener(listener: ViopOrderModifyView): ViopOrderModifyComponentBuilder
        fun setAmount(amount: Int): ViopOrderModifyComponentBuilder
        fun setEditable(editable: Boolean): ViopOrderModifyComponentBuilder
    }
}
