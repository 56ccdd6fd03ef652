/*
 * The screen MyAgreementsPresenter drives: an empty state or the fetched agreements.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import app.symbolsearch.contract.SearchView

interface MyAgreementsView : SearchView {
    fun showEmptyState()
    fun showAgreements(contracts: List<AgreementContract>)
}
