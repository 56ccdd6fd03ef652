/*
 * Defines the dependency contract for the report detail screen. A builder takes the view and a
 * report item or a report id, either of which may be null. It then converts into this component,
 * whose get() returns the presenter.
 */
package com.mirovel.android.tebyatirim.modules.research.reportsdetail

import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem

interface ReportsDetailComponent {
    fun get(): ReportDetailPresenter

    interface ReportsDetailComponentBuilder : Converter<ReportsDetailComponentBuilder, ReportsDetailComponent> {
        fun withView(view: ReportDetailView): ReportsDetailComponentBuilder
        fun withReportItem(newsReportItem: NewsReportItem?): ReportsDetailComponentBuilder
        fun withReportId(reportId: String?): ReportsDetailComponentBuilder

    }
}
