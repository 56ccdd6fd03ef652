/*
 * Wires the investment target presenter through Dagger: the builder takes the view as a bound
 * instance plus an app component, and MyPageModule supplies the service. Factory and Steps wrap
 * the generated builder so callers give the view first, then the app component, and only then
 * build.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import com.mirovel.android.tebyatirim.config.AppComponent
import com.mirovel.android.tebyatirim.config.Converter
import dagger.BindsInstance
import dagger.Component

@Component(
        modules = [MyPageModule::class]
)
interface InvestmentTargetComponent {

    fun get(): InvestmentTargetPresenter

    @Component.Builder
    interface Builder : Converter<Builder, InvestmentTargetComponent> {

        @BindsInstance
        fun setView(view: InvestmentTargetView): Builder

        fun setAppComponent(appComponent: AppComponent): Builder

        fun build(): InvestmentTargetComponent
    }

    companion object {
        /**
         * Builds the component in the steps the my page target row takes: create(view), then
         * plus(app component), then investmentTargetPresenter().
         */
        fun factory(): Factory = Factory()
    }

    class Factory {
        /**
         * Each create call starts a fresh generated builder with the view already bound.
         */
        fun create(view: InvestmentTargetView): Steps = Steps(InvestmentTargetComponentImpl.builder().setView(view))
    }

    class Steps(private val builder: Builder) {
        /**
         * apply hands back this same Steps, so chained calls all write into the single builder
         * made in create.
         */
        fun plus(appComponent: AppComponent): Steps = apply { builder.setAppComponent(appComponent) }

        fun investmentTargetPresenter(): InvestmentTargetComponent = builder.build()
    }
}
