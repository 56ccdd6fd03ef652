/*
 * Menu screen contract that adds progress, message, button-label and close operations to
 * SearchView.
 */
package com.mirovel.android.tebyatirim.modules.menu

import app.symbolsearch.contract.SearchView

interface MenuView : SearchView {

    fun showSuccessMessage(message: String)

    fun showLoginRequired()

    fun hideProgress()

    fun setButtonText(text: String)

    override fun showProgress()

    fun resetButton()

    fun close()
}
