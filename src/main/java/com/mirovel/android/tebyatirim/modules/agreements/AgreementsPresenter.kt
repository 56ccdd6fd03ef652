/*
 * Loads the agreements for a customer and account pair once both numbers are set. It shows
 * progress while the AgreementRepository call runs, then shows either the list or an empty
 * message.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import android.annotation.SuppressLint
import app.symbolsearch.contract.SearchView
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.subscribeDefaultThread
import io.reactivex.functions.Consumer

class AgreementsPresenter(private val viewable: AgreementsView,
                          private val agreementsInteractor: AgreementRepository) {

    var customerNo : String? = null
    var accountNo : String? = null

    /**
     * The lint suppression covers ignoring the Disposable returned by subscribe.
     */
    @SuppressLint("CheckResult")
    fun loadAgreements() {
        // Nothing happens, and no progress is shown, until a caller has set both numbers.
        if(customerNo != null && accountNo != null){
            viewable.showProgress()
            // The elvis fallbacks are needed because mutable var properties cannot be smart-cast
            // after the null check.
            agreementsInteractor.fetchAgreementsWithRetry(customerNo = customerNo ?: "" , accountNo = accountNo ?: "").subscribeDefaultThread()
                    .subscribe( AgreementsLoadConsumer(viewable), ErrorConsumer<Unit>(viewable))
        }
    }

    /**
     * searchView is the same view passed as viewable, so both calls act on one screen.
     */
    private inner class AgreementsLoadConsumer(private val searchView: SearchView): Consumer<List<AgreementContract>>{

        override fun accept(it: List<AgreementContract>) {
            searchView.dismissProgress()
            if (it.isEmpty()) {
                viewable.dismissProgress()
                viewable.showEmptyMessage()
            } else {
                viewable.dismissProgress()
                viewable.showAgreements(it)
            }
        }

    }
}
