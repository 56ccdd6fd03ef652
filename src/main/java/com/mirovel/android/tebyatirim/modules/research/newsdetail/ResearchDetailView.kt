/*
 * Lists the screen actions the news detail presenter calls, so NewsDetailActivity can render them
 * without the presenter touching Android views.
 */
package com.mirovel.android.tebyatirim.modules.research.newsdetail

import app.symbolsearch.contract.SearchView

interface ResearchDetailView : SearchView {

    fun showToolbarTitle(title: String)
    fun showLoading()
    fun showContent()
    fun showTitleAndDate(title: String, date: String)
    fun hideTitleAndDate()
    fun openUrl(sourceReference: String)
    fun loadHtml(loadData: String?)

}
