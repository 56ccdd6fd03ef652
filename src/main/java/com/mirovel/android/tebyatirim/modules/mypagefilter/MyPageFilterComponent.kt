/*
 * Builder takes the filter view and yields a component whose get() supplies the filter presenter.
 */
package com.mirovel.android.tebyatirim.modules.mypagefilter

import com.mirovel.android.tebyatirim.config.Converter

interface MyPageFilterComponent {

    fun get(): MyPageFilterPresenter

    interface Builder : Converter<Builder, MyPageFilterComponent> {

        fun withView(view: MyPageFilterView): Builder

    }
}
