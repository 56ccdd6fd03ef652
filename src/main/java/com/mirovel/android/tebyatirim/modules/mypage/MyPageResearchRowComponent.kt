/*
 * Component contract for the research row; MyPageResearchRowComponentImpl implements it and
 * MyPageReportsComponent wraps its builder.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.config.ServiceLocator
import dagger.BindsInstance
import dagger.Component

/**
 * Builds MyPageResearchRowPresenter. Shared dependencies come from AppComponent.
 */
@Component(modules = [MyPageModule::class], dependencies = [com.mirovel.android.tebyatirim.config.AppComponent::class])
interface MyPageResearchRowComponent {
    /**
     * Each call builds a new presenter with a new ReportListRepository.
     */
    fun get(): MyPageResearchRowPresenter

    @Component.Builder
    interface MyPageComponentBuilder : Converter<MyPageComponentBuilder, MyPageResearchRowComponent> {
        /**
         * getSource fails unless both this view and the app component have been set.
         */
        fun setView(@BindsInstance view: MyPageResearchRowView): MyPageComponentBuilder
    }
}
