/*
 * Adds empty-state and list display to SearchView for the agreements presenter.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import app.symbolsearch.contract.SearchView

interface AgreementsView: SearchView {

    fun showEmptyMessage()

    fun showAgreements(list: List<AgreementContract>)
}
