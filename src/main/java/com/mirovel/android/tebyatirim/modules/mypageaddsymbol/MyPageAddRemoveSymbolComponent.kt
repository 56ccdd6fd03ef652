/*
 * Dagger component that provides the add and remove presenter, using the app component for shared
 * dependencies.
 */
package com.mirovel.android.tebyatirim.modules.mypageaddsymbol

import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.config.ServiceLocator
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [com.mirovel.android.tebyatirim.config.AppComponent::class])
interface MyPageAddRemoveSymbolComponent {
    fun get(): MyPageAddRemoveSymbolPresenter

    /**
     * Both setters bind instances into the graph. The builder's setView and setMyPageName supply
     * the view and the page name before the component is converted and the presenter is requested.
     */
    @Component.Builder
    interface Builder : Converter<Builder, MyPageAddRemoveSymbolComponent> {
        fun setView(@BindsInstance view: MyPageAddRemoveSymbolView): Builder
        fun setMyPageName(@BindsInstance number: String): Builder
    }
}
