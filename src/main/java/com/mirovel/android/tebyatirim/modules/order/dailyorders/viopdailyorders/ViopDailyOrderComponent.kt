/*
 * withView supplies the view, then the Builder converts into a component whose get returns the
 * presenter.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import com.mirovel.android.tebyatirim.config.Converter

interface ViopDailyOrderComponent {
    fun get(): ViopDailyOrderPresenter

    interface Builder : Converter<Builder, ViopDailyOrderComponent> {
        fun withView(view: ViopDailyOrderView): Builder
    }
}
