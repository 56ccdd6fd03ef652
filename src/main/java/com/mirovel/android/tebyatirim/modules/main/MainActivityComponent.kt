/*
 * Describes how MainActivity gets its presenter: a builder takes the MainListener view, and get()
 * returns the presenter.
 */
package com.mirovel.android.tebyatirim.modules.main

import com.mirovel.android.tebyatirim.config.Converter

internal interface MainActivityComponent {

    fun get(): MainActivityPresenter

    interface Builder : Converter<Builder, MainActivityComponent> {
        fun setViewable(viewable: MainListener): Builder
    }

}
