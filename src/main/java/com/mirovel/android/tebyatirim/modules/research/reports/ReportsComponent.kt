/*
 * Builder contract for the reports screen: give it the view, convert it to a component, then get
 * the presenter.
 */
package com.mirovel.android.tebyatirim.modules.research.reports

import com.mirovel.android.tebyatirim.config.Converter

interface ReportsComponent {

    fun get(): ReportsPresenter

    interface ReportsComponentBuilder : Converter<ReportsComponentBuilder, ReportsComponent> {
        fun withView(view: ReportsView): ReportsComponentBuilder
    }
}
