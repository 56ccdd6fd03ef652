/*
 * Callbacks the disapproval presenter uses to toggle the three reason boxes, hide sending and
 * announce success.
 */
package com.mirovel.android.tebyatirim.modules.disapprovereconciliation

import app.symbolsearch.contract.SearchView

interface DisapproveReconciliationView : SearchView {

    fun checkOption(option: Int)

    fun uncheckOption(option: Int)

    fun hideSendButton()

    fun showSuccess(message: String)

}
