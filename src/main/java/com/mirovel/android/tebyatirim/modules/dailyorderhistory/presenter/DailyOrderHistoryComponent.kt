/*
 * Declares the dependency component that yields the history presenter, and its builder. The
 * builder takes the view and the app component, each under two method names, before build.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.presenter

import com.mirovel.android.tebyatirim.config.AppComponent
import com.mirovel.android.tebyatirim.config.Converter

interface DailyOrderHistoryComponent {
    fun get(): DailyOrderHistoryPresenter

    interface Builder : Converter<Builder, DailyOrderHistoryComponent> {
        fun withView(view: DailyOrderHistoryView): Builder

        // The names the stock history fragment and the generated builder use.
        fun view(view: DailyOrderHistoryView): Builder

        fun appComponent(appComponent: AppComponent): Builder

        fun withConfig(appComponent: AppComponent): Builder

        fun build(): DailyOrderHistoryComponent
    }
}
