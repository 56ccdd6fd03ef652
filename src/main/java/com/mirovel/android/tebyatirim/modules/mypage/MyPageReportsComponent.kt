package com.mirovel.android.tebyatirim.modules.mypage

import com.mirovel.android.tebyatirim.config.AppComponent
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem

/** The research row's presenter, built by [MyPageReportsComponent]. */
typealias MyPageResearchPresenter = MyPageResearchRowPresenter

/**
 * The research row's report list: a report tap, a tap on a report's symbol, and its buy and sell
 * buttons, which go through the presenter's long-press and more handlers.
 */
class MyPageResearchItemAdapter(
    onReportItemClick: (NewsReportItem) -> Unit,
    onSymbolMoreClicked: (String) -> Unit,
    onSymbolTapped: (String) -> Unit,
    onSymbolLongPressed: (String) -> Unit
) : NewsReportAdapter(onReportItemClick, onSymbolTapped, onSymbolLongPressed, onSymbolMoreClicked)

/**
 * Builds the research row's presenter through [MyPageResearchRowComponent]: the row's view and the app
 * component, then build().
 */
object MyPageReportsComponent {

    fun builder(): Builder = Builder(MyPageResearchRowComponentImpl.builder())

    class Builder(private val builder: MyPageResearchRowComponent.MyPageComponentBuilder) {

        fun view(view: MyPageResearchRowView): Builder = apply { builder.setView(view) }

        fun appComponent(component: AppComponent): Builder = apply { builder.convert(component) }

        fun build(): MyPageResearchRowComponent = builder.source
    }
}
