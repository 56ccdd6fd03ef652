/*
 * Builder takes a DailyOrdersView module and converts into a component that supplies
 * DailyOrdersPresenter.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import com.mirovel.android.tebyatirim.config.Converter

interface DailyOrderComponent {
    interface Builder : Converter<Builder, DailyOrderComponent> {
        fun setModule(module: DailyOrdersView): Builder
    }

    fun get(): DailyOrdersPresenter
}
