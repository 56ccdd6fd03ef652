/*
 * On a successful submit, hides progress and shows the emitted value, cast to String, as the
 * success message.
 */
package com.mirovel.android.tebyatirim.modules.disapprovereconciliation

import app.symbolsearch.contract.SearchView
import io.reactivex.functions.Consumer

class SubmitSuccessHandler<T>(
    private val view : SearchView,
    private val presenter : DisapproveReconciliationPresenter
) : Consumer<T> {

    override fun accept(t: T) {
        view.dismissProgress()
        presenter.viewable.showSuccess(t as String)
    }
}
