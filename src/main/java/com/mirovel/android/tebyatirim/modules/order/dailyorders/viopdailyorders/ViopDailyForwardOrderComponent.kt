/*
 * A Dagger component in ViewScope, built from ViopDailyOrdersModule and the AppComponent
 * dependency. Its builder binds the view and the list of condition items into the graph as
 * instances, so one view-scoped graph is created for each view. get returns the
 * ViopDailyOrdersPresenter from that graph.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import com.mirovel.android.tebyatirim.config.AppComponent
import com.mirovel.android.tebyatirim.config.Converter
import dagger.BindsInstance
import dagger.Component
import e.a.a.c.d.summary.InvestmentSummaryView

@ViewScope
@Component(modules = [(ViopDailyOrdersModule::class)], dependencies = [(AppComponent::class)])
interface ViopDailyForwardOrderComponent {

    fun get(): ViopDailyOrdersPresenter

    @Component.Builder
    interface ViopDailyOrdersComponentBuilder : Converter<ViopDailyOrdersComponentBuilder, ViopDailyForwardOrderComponent> {
        @BindsInstance
        fun setView(view: ViopDailyOrdersView): ViopDailyOrdersComponentBuilder

        @BindsInstance
        fun setConditionItems(conditionItems: List<InvestmentSummaryView>): ViopDailyOrdersComponentBuilder
    }
}
