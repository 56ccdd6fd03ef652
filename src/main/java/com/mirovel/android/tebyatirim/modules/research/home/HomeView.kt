/*
 * Screen contract for the research home: a message, an empty state, loading, a title and the item
 * list.
 */
package com.mirovel.android.tebyatirim.modules.research.home

import app.symbolsearch.contract.SearchView

interface HomeView : SearchView {

    fun showMessage(text: String)

    fun showEmptyState()

    fun showLoading()

    fun showTitle(title: String)

    fun showItems(items: List<ResearchHomeItem>)

}
