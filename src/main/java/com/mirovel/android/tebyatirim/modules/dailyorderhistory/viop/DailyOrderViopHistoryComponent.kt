/*
 * Dagger component that builds the VIOP daily order history presenter from AppComponent's bindings
 * and DailyOrderViopHistoryModule; get() returns that presenter once the builder has the view and
 * an AppComponent.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.viop

import com.mirovel.android.tebyatirim.config.AppComponent
import com.mirovel.android.tebyatirim.config.Converter
import dagger.BindsInstance
import dagger.Component

@[DailyOrderViopHistoryScope Component(modules = [DailyOrderViopHistoryModule::class], dependencies = [AppComponent::class])]
interface DailyOrderViopHistoryComponent {

    fun get(): DailyOrderViopHistoryPresenter

    @[Component.Builder]
    interface Builder : Converter<Builder, DailyOrderViopHistoryComponent> {

        // Binds the view instance, which fills the presenter's DailyOrderViopHistoryView
        // parameter.
        @BindsInstance
        fun withView(view: DailyOrderViopHistoryView): Builder

        // The names the VIOP history fragment and the generated builder use.
        fun appComponent(appComponent: AppComponent): Builder

        fun withConfig(appComponent: AppComponent): Builder

        fun build(): DailyOrderViopHistoryComponent
    }
}
