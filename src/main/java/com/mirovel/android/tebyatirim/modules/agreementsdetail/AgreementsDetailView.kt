/*
 * Callbacks the presenter uses to drive the detail screen: load a URL, toggle the accept bar, show
 * dialogs and loading states, set the title and finish with a result code.
 */
package com.mirovel.android.tebyatirim.modules.agreementsdetail

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.uikit.StatusType

interface AgreementsDetailView : SearchView {
    fun showUrl(url: String?)
    fun showAcceptBar()
    fun showAmountDialog()
    fun hideAcceptBar()
    fun hideLoading()
    fun showAlert(message: String, alertType: StatusType)
    fun showResultDialog(message: String?, alertType: StatusType)
    fun finishWithCode(code: Int)
    fun setToolbarTitle(title:String)
    fun showLoading()

}
