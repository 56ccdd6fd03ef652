/*
 * Runs the after-login agreement checks for one selected account, in the order data subscription,
 * legal notice, service framework, then reconciliation. Each check reads a flag from the matching
 * login account. When the flag is set, the check fetches the agreements and asks the view for a
 * dialog about one agreement code; otherwise it moves on. An empty list jumps to reconciliation
 * and a failed fetch ends with an error, while the activity re-enters a check when an opened
 * screen returns.
 */
package com.mirovel.android.tebyatirim.modules.afterlogin

import android.annotation.SuppressLint

import app.resources2.property.UserProperty
import app.ui.helpers.subscribeDefaultThread

import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.AppSettings
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import com.mirovel.android.tebyatirim.modules.agreements.AgreementContract
import com.mirovel.android.tebyatirim.modules.agreements.AgreementRepository

/**
 * selectedAccount is compared with each login account's "customerNo-extraNo", so customer 1234
 * with extra 5 matches "1234-5"; it is also the fetch fallback when tebUser.symbolCode is null.
 */
class AfterLoginPresenter(
    private val viewable: AfterLoginView,
    private val tebUser: SessionState,
    private val tebUserProperty: UserProperty,
    private val agreementsInteractor: AgreementRepository,
    private val selectedAccount: String
) {

    fun start() {
        viewable.showLoading()
        checkDataAgreement()
    }

    /**
     * Called from the reconciliation dialog's cancel and for result code 1243; both finish with
     * RESULT_OK.
     */
    fun onCancel() {
        viewable.finishWithResult()
    }

    fun onAgreementDetailRequested(agreementContract: AgreementContract) {
        viewable.openPortfolioAgreementDetail(agreementContract)
    }

    fun onAgreementDetailForResult(agreementContract: AgreementContract) {
        viewable.openAgreementDetailForResult(agreementContract)
    }

    fun onAgreementOpened(agreementContract: AgreementContract) {
        viewable.openAgreementDetail(agreementContract)
    }

    fun onOpenMyAccount() {
        viewable.openMyAccount()
    }

    fun checkDataAgreement() {
        val selectedAccount = findSelectedAccount()
        viewable.showLoading()
        if (selectedAccount?.dataSubscriptionAgreement == true)
            // All three fetches take the same arguments, so the checks differ only in the flag
            // they test and the agreement code they look for.
            agreementsInteractor.fetchAgreementsWithRetry(tebUser.symbolCodeTail, tebUser.symbolCode
                    ?: this.selectedAccount)
                    .subscribeDefaultThread()
                    .subscribe({ agreements ->
                        if (agreements.isNotEmpty()) {
                            agreements.forEach { agreementContract ->
                                when (agreementContract.enumCode) {
                                    "0000-000035-CDA" -> {
                                        viewable.showRequiredAgreement("İşlemlerinize devam edebilmek için veri abonelik sözleşmesini onaylamanız gerekmektedir.", agreementContract)
                                        viewable.hideLoading()
                                    }
                                }
                            }
                        } else checkReconciliation()
                    }, {
                        // Any fetch error hides the progress and finishes with an error, which
                        // clears the session.
                        viewable.hideLoading()
                        viewable.finishWithError()
                    })
        else checkLegalAgreement()
    }

    @SuppressLint("CheckResult")
    fun checkServiceAgreement() {
        val selectedAccount = findSelectedAccount()
        if (selectedAccount?.frameworkContract == true)
            agreementsInteractor.fetchAgreementsWithRetry(tebUser.symbolCodeTail, tebUser.symbolCode
                    ?: this.selectedAccount)
                    .subscribeDefaultThread()
                    .subscribe({ agreements ->
                        if (agreements.isNotEmpty()) {
                            agreements.forEach { agreementContract ->
                                when (agreementContract.enumCode) {
                                    "0000-00001Q-CDA" -> {
                                        viewable.showConfirmAgreement("İşlemlerinize devam edebilmek için Yatırım Hizmet Çerçeve Sözleşmesini onaylamanız gerekmektedir.", agreementContract)
                                        viewable.hideLoading()
                                    }
                                }
                            }
                            viewable.hideLoading()
                        } else checkReconciliation()
                    }, {
                        viewable.hideLoading()
                        viewable.finishWithError()
                    })
        else viewable.finishWithResult()
    }

    @SuppressLint("CheckResult")
    fun checkLegalAgreement() {
        val selectedAccount = findSelectedAccount()
        viewable.showLoading()
        if (selectedAccount?.legal == true)
            agreementsInteractor.fetchAgreementsWithRetry(tebUser.symbolCodeTail, tebUser.symbolCode
                    ?: this.selectedAccount)
                    .subscribeDefaultThread()
                    .subscribe({ agreements ->
                        if (agreements.isNotEmpty()) {
                            agreements.forEach { agreementContract ->
                                when (agreementContract.enumCode) {
                                    "TEB-00002O-CDA" -> {
                                        viewable.showTermsAgreement("İşlemlerinize devam edebilmek için yasal çekince ibaresini onaylamanız gerekmektedir.", agreementContract)
                                        viewable.hideLoading()
                                    }
                                }
                            }
                        } else
                            checkReconciliation()
                    }, {
                        viewable.hideLoading()
                        viewable.finishWithError()
                    })
        else if (selectedAccount?.frameworkContract == true) {
            checkServiceAgreement()
        } else checkReconciliation()
    }

    fun checkReconciliation() {
        val accountList = findSelectedAccount()
        // A set reconciliation flag shows the dialog whose buttons open the account screen or
        // finish; otherwise the flow ends with RESULT_OK.
        if (accountList?.agreementCondition == true)
            viewable.showMessageDialog("İşlemlerinize devam edebilmek için mutabakat yapmanız gerekmektedir.")
        else viewable.finishWithResult()

        viewable.hideLoading()
    }

    // Finds the login account whose "customerNo-extraNo" matches the selected account
    private fun findSelectedAccount(): LoginInteractor.LoginUserInfoData? {
        // Throws ClassCastException if the property is not an AppSettings.
        val accountList = (tebUserProperty as AppSettings).loginUserInfo
                ?.loginUserInfoList
        // Only the first match counts; a null login info, a null list or no match all give null.
        val selectedAccountTypeInfo = accountList?.firstOrNull { account ->
            "${account.customerNo}-${account.extraNo}" == selectedAccount
        }
        return selectedAccountTypeInfo
    }
}
