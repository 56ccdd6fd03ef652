/*
 * Lets the presenter hand its built item list to the screen.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail.factory

import app.symbolsearch.contract.SearchView

interface FinancialRatesView : SearchView {

    fun showItems(list: List<FinancialRatesItem>)
}
