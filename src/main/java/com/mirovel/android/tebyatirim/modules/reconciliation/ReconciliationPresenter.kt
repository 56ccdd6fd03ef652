/*
 * Drives the reconciliation screen by fetching the customer's reconciliation entries and showing
 * them. It later uses the first entry's date id to open the detail screen and to request approval.
 * loadReconciliationDates must succeed before openDetail or loadDescription do anything, because
 * both skip silently while the stored id is null.
 */
package com.mirovel.android.tebyatirim.modules.reconciliation

import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationData
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationRepository
import app.ui.helpers.defaultThread

internal class ReconciliationPresenter(
        private val interactor: ReconciliationRepository,
        private val customerNo: String,
        private val tebUser: SessionState,
        private val viewable: ReconciliationView) {

    /**
     * Null until a fetch returns a non-empty list; a later empty list resets it to null.
     */
    private var reconciliationDateId: Int? = null

    fun openDetail() {
        reconciliationDateId?.let { viewable.showDetail(customerNo, it) }
    }

    fun loadDescription() {
        // Sends the stored date id and the session password for approval, and shows the returned
        // string as the description.
        reconciliationDateId?.let { id ->
            viewable.showProgress()
            interactor.approveReconciliation(customerNo, id, tebUser.password)
                    .defaultThread()
                    .subscribe({
                        viewable.dismissProgress()
                        viewable.showDescription(it)
                    }, { viewable.handleError(it) })
        }
    }

    /**
     * A null entry, which comes from a row tapped before it was bound, is ignored.
     */
    fun showSelectedData(reconciliationData: ReconciliationData?) {
        if (reconciliationData != null) {
            viewable.showReconciliation(reconciliationData)
        }
    }

    fun loadReconciliationDates() {
        viewable.showProgress()
        interactor.fetchReconciliations(customerNo, tebUser.password)
                .doOnSuccess {
                    // The first entry's date id is used for the detail and approval requests
                    val reconciliationData = it.firstOrNull()
                    reconciliationDateId = reconciliationData?.reconciliationDateId
                }
                .defaultThread()
                .subscribe({ responseData ->
                    viewable.dismissProgress()
                    viewable.showDates(responseData)
                }, { viewable.handleError(it) })
    }
}
