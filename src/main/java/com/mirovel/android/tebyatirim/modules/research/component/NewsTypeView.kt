/*
 * Callbacks the presenter drives: showNewsTypes fills the grid, and openNewsList reacts when a
 * type is selected.
 */
package com.mirovel.android.tebyatirim.modules.research.component

import com.mirovel.android.core.configuration.model.NewsType
import app.symbolsearch.contract.SearchView
import app.gridmenu.GenericGridMenuItem

interface NewsTypeView : SearchView {

    fun showNewsTypes(list: List<GenericGridMenuItem<NewsType>>)

    fun openNewsList(it: NewsType)
}
