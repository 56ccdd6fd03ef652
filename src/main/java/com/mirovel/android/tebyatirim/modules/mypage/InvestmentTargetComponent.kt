package com.mirovel.android.tebyatirim.modules.mypage

import com.mirovel.android.tebyatirim.config.Converter
import dagger.BindsInstance
import dagger.Component

@Component(
        modules = [MyPageModule::class]
)
/**
 * Builds an InvestmentTargetPresenter for the view bound at build time. MyPageModule supplies the
 * interactor.
 */
interface InvestmentTargetComponent {

    fun get(): InvestmentTargetPresenter

    @Component.Builder
    interface Builder : Converter<Builder, InvestmentTargetComponent> {

        @BindsInstance
        fun setView(view: InvestmentTargetView): Builder
    }
}
