/*
 * Presenter-facing contract for displaying the merged category filter rows.
 */
package com.mirovel.android.tebyatirim.modules.research.home.filter

import app.symbolsearch.contract.SearchView

interface ResearchCategoryFilterView: SearchView {
    fun showCategories(categories: List<ResearchCategoryFilterItem>?)
}
