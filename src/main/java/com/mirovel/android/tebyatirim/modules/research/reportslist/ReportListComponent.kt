/*
 * Declares how a report list presenter is assembled: a builder takes an optional symbol, an
 * optional category and the view, and is typed as a Converter into a component whose get() yields
 * the presenter.
 */
package com.mirovel.android.tebyatirim.modules.research.reportslist

import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.research.reports.model.ReportsCategories

interface ReportListComponent {
    fun get(): ReportListPresenter
    interface Builder : Converter<Builder, ReportListComponent> {
        fun withSymbol(symbol: Symbol?): Builder
        fun withCategory(category: ReportsCategories?): Builder
        fun withView(view: ReportListView): Builder
    }
}
