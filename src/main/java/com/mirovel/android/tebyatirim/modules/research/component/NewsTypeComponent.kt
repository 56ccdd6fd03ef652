/*
 * Declares a component that yields a NewsTypePresenter, assembled by a Builder that is given the
 * NewsTypeView before conversion.
 */
package com.mirovel.android.tebyatirim.modules.research.component

import com.mirovel.android.tebyatirim.config.Converter

interface NewsTypeComponent {

    fun get(): NewsTypePresenter

    interface Builder : Converter<Builder, NewsTypeComponent> {
        fun view(view: NewsTypeView): Builder
    }
}
