/*
 * Fetches the agreements of one customer account from the repository and passes the result to
 * AgreementsObserver and any error to ErrorConsumer, both reporting to the view.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import app.ui.helpers.ErrorConsumer
import app.ui.helpers.subscribeDefaultThread

class MyAgreementsPresenter(
    internal val viewable: MyAgreementsView,
    private val agreementsInteractor: AgreementRepository
) {
    private var customerNo: String? = null
    private var accountNo: String? = null


    fun setCustomerNo(customerNo: String?) {
        this.customerNo = customerNo
    }

    fun setAccountNo(accountNo: String?) {
        this.accountNo = accountNo
    }

    /**
     * Does nothing, and shows no progress, until both setters have given a non-null number.
     */
    fun loadAgreements() {
        if (customerNo != null && accountNo != null) {
            viewable.showProgress()
            agreementsInteractor.fetchAgreements(customerNo ?: "", accountNo ?: "")
                .subscribeDefaultThread()
                .subscribeDefaultThread()
                .subscribe(AgreementsObserver(viewable, this), ErrorConsumer<Unit>(viewable))
        }
    }

}
