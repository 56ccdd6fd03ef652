package com.mirovel.android.tebyatirim.modules.dailyorderhistory

import com.mirovel.android.tebyatirim.config.ComponentBuilder

interface DailyOrderHistoryComponent {
    fun get(): DailyOrderHistoryPresenter

    interface Builder : ComponentBuilder<Builder, DailyOrderHistoryComponent> {
        fun withView(viewable: DailyOrderHistoryView): Builder
    }
}
