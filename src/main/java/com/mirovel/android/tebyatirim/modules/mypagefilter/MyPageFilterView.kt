package com.mirovel.android.tebyatirim.modules.mypagefilter

import app.symbolsearch.contract.SearchView

/**
 * Screen contract on top of SearchView, for showing rows and the chosen list name.
 */
interface MyPageFilterView : SearchView {

    fun showItems(items: List<MyPageFilterItem<*>>)

    fun showSelectedListName(listName: String)


}
