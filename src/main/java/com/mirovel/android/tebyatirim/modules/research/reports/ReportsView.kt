/*
 * Callbacks the presenter drives on the reports screen, added on top of SearchView: show the built
 * grid items, and open a tapped category.
 */
package com.mirovel.android.tebyatirim.modules.research.reports

import app.symbolsearch.contract.SearchView
import app.gridmenu.GenericGridMenuItem
import com.mirovel.android.tebyatirim.modules.research.reports.model.ReportsCategories

interface ReportsView : SearchView {

    fun showCategories(categories: List<GenericGridMenuItem<ReportsCategories>>)

    fun openCategory(category: ReportsCategories)

}
