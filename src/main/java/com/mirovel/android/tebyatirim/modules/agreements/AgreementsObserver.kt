/*
 * Consumes an RxJava result, hides progress on both the search view and the presenter's view, then
 * shows an empty state or the agreements list.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import app.symbolsearch.contract.SearchView
import io.reactivex.functions.Consumer

class AgreementsObserver<T>(
    private val view: SearchView,
    private val presenter: MyAgreementsPresenter
) : Consumer<T> {

    @Throws(Exception::class)
    override fun accept(t: T) {
        view.dismissProgress()
        // Unchecked cast: t must be a List, and its elements are only checked when used.
        val stats = t as List<AgreementContract>
        if (stats.isEmpty()) {
            presenter.viewable.dismissProgress()
            presenter.viewable.showEmptyState()
        } else {
            presenter.viewable.dismissProgress()
            presenter.viewable.showAgreements(stats)
        }

    }

}
