/*
 * Declares how the VIOP condition order modify screen is assembled: the builder collects the view,
 * the daily order being modified and the lifecycle owner, and the resulting component returns the
 * presenter that drives that screen.
 */
package com.mirovel.android.tebyatirim.modules.order.modify.viopconditionordermodify

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.TebViopDailyOrder

interface ViopConditionOrderModifyComponent {

    fun get(): ViopConditionOrderModifyPresenter

    /**
     * Each setter returns the builder, so the three inputs can be chained before Converter turns
     * the builder into the component.
     */
    interface ViopConditionOrderModifyComponentBuilder :
        Converter<ViopConditionOrderModifyComponentBuilder, ViopConditionOrderModifyComponent> {

        fun setView(view: ViopConditionOrderModifyView): ViopConditionOrderModifyComponentBuilder

        fun setOrder(order: TebViopDailyOrder): ViopConditionOrderModifyComponentBuilder

        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): ViopConditionOrderModifyComponentBuilder
    }
}
