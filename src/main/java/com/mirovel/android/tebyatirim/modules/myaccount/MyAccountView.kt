package com.mirovel.android.tebyatirim.modules.myaccount

import app.symbolsearch.contract.SearchView

/**
 * Account detail screen: the customer settings of one account, and the outcome of saving them.
 */
interface MyAccountView : SearchView {
    fun showSettings(automaticRepoEnabled: Boolean, receiptPreference: Int)

    fun showSaveResult(message: String)
}
