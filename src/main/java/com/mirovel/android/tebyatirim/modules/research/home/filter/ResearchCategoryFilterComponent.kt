/*
 * Declares the filter screen's component. The Builder takes the view and converts into this
 * component, which then supplies the presenter.
 */
package com.mirovel.android.tebyatirim.modules.research.home.filter

import com.mirovel.android.tebyatirim.config.Converter

interface ResearchCategoryFilterComponent {

    interface Builder: Converter<Builder, ResearchCategoryFilterComponent> {
        fun withView(view: ResearchCategoryFilterView) : Builder
    }

    fun get() : ResearchCategoryFilterPresenter
}
