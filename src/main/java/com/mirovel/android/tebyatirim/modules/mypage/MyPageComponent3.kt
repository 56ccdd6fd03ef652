package com.mirovel.android.tebyatirim.modules.mypage

import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.config.ServiceLocator
import dagger.BindsInstance
import dagger.Component

/**
 * Builds MyPagePresenter3. Shared dependencies come from AppComponent.
 */
@Component(modules = [MyPageModule::class], dependencies = [com.mirovel.android.tebyatirim.config.AppComponent::class])
interface MyPageComponent3 {
    fun get(): MyPagePresenter3

    @Component.Builder
    interface MyPageComponentBuilder : Converter<MyPageComponentBuilder, MyPageComponent3> {
        /**
         * Must be called before build because the presenter needs the view.
         */
        fun setView(@BindsInstance view: MyPageView3): MyPageComponentBuilder
    }
}
