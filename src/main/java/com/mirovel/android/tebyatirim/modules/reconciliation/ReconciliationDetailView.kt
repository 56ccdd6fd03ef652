package com.mirovel.android.tebyatirim.modules.reconciliation

import app.symbolsearch.contract.SearchView

interface ReconciliationDetailView : SearchView{

    /**
     * Receives the full label and value list from ReconciliationDetailPresenter.present().
     */
    fun showDetails(items:List<ReconciliationDetailAdapterItem>)
}
