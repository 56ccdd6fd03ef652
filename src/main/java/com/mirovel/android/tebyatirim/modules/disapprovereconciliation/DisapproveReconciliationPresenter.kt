/*
 * Keeps the single chosen rejection reason for the screen. On submit, it sends that reason with
 * the customer number, date id and session value to ReconciliationRepository, and reports progress
 * and the result through the view.
 */
package com.mirovel.android.tebyatirim.modules.disapprovereconciliation

import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationRepository

class DisapproveReconciliationPresenter(

    internal val viewable: DisapproveReconciliationView,

    private val interactor: ReconciliationRepository,

    private val customerNo: String,

    private val tebUser: SessionState,

    private val reconciliationDateId: Int

) {

    private var selectedOption: Int = 0

    private var processing: Boolean = false

    fun onOptionToggled(option: Int, checked: Boolean) {
        // The flag blocks re-entry, because uncheckOption or checkOption changes a checkbox whose
        // listener calls this method again at once. Example: with 1 selected, checking 2 unchecks
        // 1, whose nested call returns here, and then selectedOption becomes 2. Unchecking the
        // selected box checks it again instead.
        if (processing) return

        processing = true

        if (checked) {

            viewable.uncheckOption(this@DisapproveReconciliationPresenter.selectedOption)
            this@DisapproveReconciliationPresenter.selectedOption = option

        } else if (option == this@DisapproveReconciliationPresenter.selectedOption) {
            viewable.checkOption(option)
        }

        processing = false
    }

    fun submit() {
        viewable.showProgress()
        // Sends the current selection together with the user name that tebUser.password holds.
        interactor.rejectReconciliation(
            customerNo = customerNo,
            reconciliationDateId = reconciliationDateId,
            reason = selectedOption,
            userId = tebUser.password
        )
            .defaultThread()
            .subscribe(
                SubmitSuccessHandler(viewable, this@DisapproveReconciliationPresenter),
                ErrorConsumer<Unit>(viewable)
            )
    }

}
