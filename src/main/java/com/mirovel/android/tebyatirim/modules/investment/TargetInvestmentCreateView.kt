/*
 * Calls the create screen answers: progress, error dialog, amount colors, save button state, and
 * finishing with a result.
 */
package com.mirovel.android.tebyatirim.modules.investment

import app.symbolsearch.contract.SearchView

interface TargetInvestmentCreateView : SearchView {
    fun finishWithResult()
    fun showErrorDialog(error : String)
    fun onValueChanged(value: String)
    fun showErrorColors()
    fun showNormalColors()
    fun hideSaveButton()
    fun showSaveButton()
}
