/*
 * Defines the callbacks the after-login presenter drives: loading state, the agreement and
 * reconciliation dialogs, opening agreement or account screens, and the two ways of finishing,
 * with a result or with an error.
 */
package com.mirovel.android.tebyatirim.modules.afterlogin

import com.mirovel.android.tebyatirim.modules.agreements.AgreementContract

interface AfterLoginView {
    fun finishWithResult()
    fun finishWithError()
    fun openPortfolioAgreementDetail(agreementContract: AgreementContract)
    fun openAgreementDetail(agreementContract: AgreementContract)
    fun openMyAccount()
    fun openAgreementDetailForResult(agreementContract: AgreementContract)
    fun showMessageDialog(message: String)
    fun showTermsAgreement(message: String, agreementContract: AgreementContract)
    fun showConfirmAgreement(message: String, agreementContract: AgreementContract)
    fun showRequiredAgreement(message: String, agreementContract: AgreementContract)
    fun showLoading()
    fun hideLoading()
}
