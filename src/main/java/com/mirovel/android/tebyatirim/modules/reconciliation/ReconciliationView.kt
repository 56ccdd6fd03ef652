/*
 * Screen callbacks the reconciliation presenter drives; showDetail gets the customer number and
 * the date id of the first fetched entry.
 */
package com.mirovel.android.tebyatirim.modules.reconciliation

import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationData
import app.symbolsearch.contract.SearchView

interface ReconciliationView : SearchView {
    fun showReconciliation(reconciliationData: ReconciliationData)

    fun showDetail(customerNo: String, reconciliationDateId: Int)

    fun showDates(responseData: List<ReconciliationData>)

    fun showDescription(description: String)
}
