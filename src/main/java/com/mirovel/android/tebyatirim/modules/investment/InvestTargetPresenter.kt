/*
 * Holds the input state of a target investment form and keeps the view in step with it. Each
 * setter stores its value and calls updateResult, which recomputes the displayed amount and shows
 * or hides the save button. loadAnnualRate reads the rate from portal config off the caller's
 * thread and then recomputes. validateAndSubmit enforces the 10,000,000 cap before submitTarget
 * sends the request, and SaveResultConsumer then dismisses progress and finishes the view.
 */
package com.mirovel.android.tebyatirim.modules.investment

import android.annotation.SuppressLint
import app.resources2.property.PortalProperty
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import app.ui.helpers.wrapOrFallback
import app.storage.formatNumber
import app.storage.isNullOrZeroOrNaN
import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import io.reactivex.Single
import io.reactivex.functions.Consumer

class InvestTargetPresenter(
        private val viewable: TargetInvestmentCreateView,
        private val tebRequestHandler: TebRequestClient,
        private val portalProperty: PortalProperty,
        private val tebUser: SessionState) {

    private var targetAmount: Double? = null
    private var selectedCategory: InvestmentCategory? = null
    private var months: Int? = null
    /**
     * Starts at 0.2, so a result can be computed before loadAnnualRate has finished.
     */
    private var annualRate: Double? = 0.2

    fun setTargetAmount(targetAmount: Double?) {
        this.targetAmount = targetAmount

        // A null amount leaves the colors unchanged. An amount over 10,000,000 only colors the
        // input as an error; updateResult still runs.
        targetAmount?.let {
            if (it > 10000000) {
                viewable.showErrorColors()
            } else {
                viewable.showNormalColors()
            }
        }
        updateResult()
    }

    fun validateAndSubmit() {
        // With no amount entered nothing happens, not even a dialog.
        targetAmount?.let {
            if (it > 10000000) {
                viewable.showErrorDialog("Kar Hedefi için girebileceğiniz en yüksek tutar 10.000.000 TL'dir.")
            } else {
                submitTarget()
            }
        }
    }

    fun setMonths(selectedMonth: Int) {
        this.months = selectedMonth
        updateResult()
    }

    fun setCategory(selectedCategory: InvestmentCategory) {
        this.selectedCategory = selectedCategory
        updateResult()
    }

    private fun updateResult() {

        // Evaluated left to right as amount / rate, times 12, then divided by months. For example,
        // 12000 / 0.2 * 12 / 12 = 60000. A null amount counts as 0 and null months as 3.
        val result = ((targetAmount ?: 0.0) / (annualRate ?: 0.0) * 12) / (months ?: 3)

        viewable.onValueChanged(wrapOrFallback(result.formatNumber(0), postfix = "₺"))

        if (isInputValid()) {
            viewable.showSaveButton()
        } else {
            viewable.hideSaveButton()
        }

    }

    private fun submitTarget() {

        // Invalid input returns silently, with no request and no message.
        if (isInputValid()) {
            viewable.showProgress()
            // isInputValid has already required a category, an amount and months, so the amount
            // and month fallbacks are not reached here. The amount is sent truncated to a whole
            // number by toLong.
            tebRequestHandler
                    .sendJsonRequest(serviceName = "InvestTarget",
                            params = mapOf(
                                    "HedefNo" to (selectedCategory?.id ?: 0),
                                    "HedefGelir" to (targetAmount?.toLong() ?: 0.0),
                                    "HedefSureAy" to (months ?: 0.0),
                                    "KullaniciAdi" to tebUser.password
                            ),
                            parser = IgnoreMapConsumer
                    )
                    .defaultThread()
                    .subscribe(SaveResultConsumer<Unit>(viewable, this), ErrorConsumer<Unit>(viewable))

        }
    }

    /**
     * A missing config key and any error both yield 0.20. The rate is stored in doOnSuccess before
     * the subscriber recomputes the result.
     */
    @SuppressLint("CheckResult")
    fun loadAnnualRate() {
        Single
                .fromCallable { portalProperty.config().optDouble("annualRateOfReturn", .20) }
                .defaultThread()
                .onErrorReturn { .20 }
                .doOnSuccess {
                    this.annualRate = it
                }
                .subscribe {
                    updateResult()
                }
    }

    /**
     * Requires all three inputs to be set and the amount to be neither zero nor NaN.
     */
    private fun isInputValid() = selectedCategory != null && targetAmount != null && months != null && targetAmount.isNullOrZeroOrNaN() != true

    /**
     * Falls back to 5000.0 when the config has no such key.
     */
    fun getTargetAccumulationAccrual(): Double =
            portalProperty.config().optDouble("targetAccumulationAccrual", 5000.0)


    /**
     * On success it dismisses progress on the given view and finishes through the presenter's own
     * view.
     */
    class SaveResultConsumer<T>(private val view: SearchView,
                                private val presenter: InvestTargetPresenter): Consumer<T> {
        override fun accept(t: T) {
            view.dismissProgress()
            presenter.viewable.finishWithResult()
        }
    }

    /**
     * Discards the response body, so a successful emission only signals that the save completed.
     */
    object IgnoreMapConsumer: (Map<String, Any?>) -> Unit {
        override fun invoke(response: Map<String, Any?>) {
        }
    }

}
