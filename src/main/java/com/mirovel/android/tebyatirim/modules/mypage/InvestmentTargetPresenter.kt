/*
 * Loads the signed-in user's investment target and reports loading, success, empty or error to the
 * view.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.annotation.SuppressLint
import e.a.a.c.d.investment.InvestmentTargetService
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException

class InvestmentTargetPresenter internal constructor(
    private val viewable: InvestmentTargetView,
    private val interactor: InvestmentTargetService,
    private val tebUser: SessionState
) {

    @SuppressLint("CheckResult")
    fun loadInvestmentTarget() {
        // Without a session no request is made at all.
        if (tebUser.isLoggedIn) {
            viewable.showLoading()
            interactor
                .getInvestTargets()
                .retry(2)
                .subscribeDefaultThread()
                .subscribe({
                    // Progress is dismissed on both the success and error paths before the outcome
                    // is shown.
                    viewable.dismissProgress()
                    // Only the first component of the result is passed on.
                    viewable.showInvestmentTarget(it.first)
                }) {
                    viewable.dismissProgress()
                    // An empty response arrives as ContentEmptyException and gets its own empty
                    // state; any other throwable goes to the view's generic handler.
                    when (it) {
                        is ContentEmptyException -> viewable.showContentEmpty()
                        else -> viewable.handleError(it)
                    }
                }
        } else {
            viewable.showNotLoggedIn()
        }
    }

}
