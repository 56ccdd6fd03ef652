/*
 * Callbacks the results presenter drives: the loading state, the result list, and navigation to
 * either test's results for a customer.
 */
package com.mirovel.android.tebyatirim.modules.reconciliation

import app.symbolsearch.contract.SearchView

internal interface ResultsView : SearchView {
    fun showAppositenessResults(customerNo : String)

    fun showLoading()

    fun showSuitabilityResults(customerNo : String)

    fun showResults(results: List<QuestionaryResultItem>)
}
