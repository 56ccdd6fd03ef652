/*
 * Builder contract that collects the view and page name and, as a Converter, yields a component
 * whose get returns the presenter.
 */
package com.mirovel.android.tebyatirim.modules.mypageeditsymbol

import com.mirovel.android.tebyatirim.config.Converter

interface MyPageEditSymbolComponent {

    fun get(): MyPageEditSymbolPresenter

    interface Builder : Converter<Builder, MyPageEditSymbolComponent> {

        fun setView(view: MyPageEditSymbolView): Builder

        fun setPageName(pageName: String): Builder

    }

}
