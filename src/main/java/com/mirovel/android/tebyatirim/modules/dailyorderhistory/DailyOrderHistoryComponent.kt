/*
 * A builder takes the history view and converts into a component that hands out the screen's
 * presenter.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory

import com.mirovel.android.tebyatirim.config.Converter

interface DailyOrderHistoryComponent {
    fun get(): DailyOrderHistoryPresenter

    interface Builder : Converter<Builder, DailyOrderHistoryComponent> {
        fun withView(viewable: DailyOrderHistoryView): Builder
    }
}
