/*
 * Hosts the after-login agreement checks. onCreate sets the layout and starts a presenter built
 * lazily for this activity and the selected account extra. The presenter calls back to show
 * non-cancellable dialogs or to open agreement and account screens for a result. Each returned
 * result code goes to onActivityResult, which picks the next presenter check or ends the activity
 * with RESULT_OK, a cancel or -200.
 */
package com.mirovel.android.tebyatirim.modules.afterlogin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.resources2.MirovelCore
import app.resources2.logging.Logger
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import app.storage.getExtra

import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.agreements.AgreementContract
import com.mirovel.android.tebyatirim.modules.agreementsdetail.AgreementsDetailActivity
import com.mirovel.android.tebyatirim.modules.myaccount.MyAccountActivity
import com.mirovel.android.tebyatirim.uikit.InfoDialog

import cv.StateLayout

class AfterLoginActivity : BaseActivity(), AfterLoginView {

    companion object {

        private const val EXTRA_ACCOUNT = "SELECTED_ACCOUNT_NO"
        private const val EXTRA_IS_PORTFOLIO_TAB_OPEN = "EXTRA_IS_PORTFOLIO_TAB_OPEN"

        /**
         * The account number feeds the presenter's builder, and the portfolio flag is read only in
         * the fallback branch of onActivityResult.
         */
        fun createIntent(context: Context, selectedAccountNo: String, isPortfolioTabOpen: Boolean): Intent {
            return Intent(context, AfterLoginActivity::class.java)
                    .putExtra(EXTRA_ACCOUNT, selectedAccountNo)
                    .putExtra(EXTRA_IS_PORTFOLIO_TAB_OPEN, isPortfolioTabOpen)
        }
    }

    private val stateLayout: StateLayout by bindView(R.id.activityAfterLogin_stateLayout)

    /**
     * Built on first use, which is the start call in onCreate, so the intent extra is read then;
     * setView(this) makes every presenter callback land on this activity.
     */
    private val presenter: AfterLoginPresenter by lazy {
        AfterLoginComponentImpl
                .builder()
                .setView(this)
                .convert(ServiceLocator.component)
                .setSelectedAccount(getExtra(EXTRA_ACCOUNT))
                .source
                .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_after_login)
        presenter.start()
    }

    /**
     * Back presses and outside touches are disabled, so the user must choose: OK opens the account
     * screen, and cancel ends the flow with RESULT_OK through presenter.onCancel.
     */
    override fun showMessageDialog(message: String) {
        val dialog = InfoDialog(this@AfterLoginActivity,
                message = message,
                positiveText = getString(R.string.Tamam),
                cancelText = getString(R.string.Iptal),
                cancelOnTouchOutside = false,
                onApproveCallback = {
                    presenter.onOpenMyAccount()
                }, onCancelCallback = {
                    presenter.onCancel()
                }
        )
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * As in the other single-button dialogs below, OK is the only way out; here it opens the
     * agreement screen for a result with request code 1234.
     */
    override fun showTermsAgreement(message: String, agreementContract: AgreementContract) {
        val dialog = InfoDialog(this@AfterLoginActivity,
                message = message,
                positiveText = getString(R.string.Tamam),
                cancelOnTouchOutside = false,
                onApproveCallback = {
                    presenter.onAgreementDetailForResult(agreementContract)
                })
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * OK opens the same agreement screen with the same request code, 1234, as the terms dialog.
     */
    override fun showConfirmAgreement(message: String, agreementContract: AgreementContract) {
        val dialog = InfoDialog(this@AfterLoginActivity,
                message = message,
                positiveText = getString(R.string.Tamam),
                cancelOnTouchOutside = false,
                onApproveCallback = {
                    presenter.onAgreementOpened(agreementContract)
                })
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * OK opens the agreement screen under request code 1235, through openPortfolioAgreementDetail.
     */
    override fun showRequiredAgreement(message: String, agreementContract: AgreementContract) {
        val dialog = InfoDialog(this@AfterLoginActivity,
                message = message,
                positiveText = getString(R.string.Tamam),
                cancelOnTouchOutside = false,
                onApproveCallback = {
                    presenter.onAgreementDetailRequested(agreementContract)
                })
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun openMyAccount() {
        // The request code 1243 is not checked when the screen returns; the 1243 branch in
        // onActivityResult is matched against result codes.
        startActivityForResult(MyAccountActivity.createIntent(this@AfterLoginActivity, true), 1243)
    }

    @SuppressLint("CheckResult")
    override fun openAgreementDetailForResult(agreementContract: AgreementContract) {
        startActivityForResult(AgreementsDetailActivity.createIntent(this@AfterLoginActivity, agreementContract, true), 1234)
    }

    override fun openAgreementDetail(agreementContract: AgreementContract) {
        startActivityForResult(AgreementsDetailActivity.createIntent(this@AfterLoginActivity, agreementContract, true), 1234)
    }

    /**
     * Reports success to the caller with an empty intent and leaves the session in place.
     */
    override fun finishWithResult() {
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /** A failed agreement fetch ends the login as a declined agreement does: the session is cleared. */
    override fun finishWithError() {
        MirovelCore.clearSession()
        clearSession()
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    override fun openPortfolioAgreementDetail(agreementContract: AgreementContract) {
        startActivityForResult(AgreementsDetailActivity.createIntent(this@AfterLoginActivity, agreementContract, true), 1235)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The next check is chosen by the result code alone
        when (resultCode) {
            // A cancel (0) from any opened screen moves on to the service agreement check.
            Activity.RESULT_CANCELED -> presenter.checkServiceAgreement()
            1 -> presenter.checkReconciliation()
            2 -> presenter.checkLegalAgreement()
            1243 -> presenter.onCancel()
            else -> {
                // Every other code clears the session and ends the flow; for example RESULT_OK
                // (-1) lands here, and so does -200.
                MirovelCore.clearSession()
                clearSession()
                // With the portfolio flag set, every code, even -200, is reported as
                // RESULT_CANCELED with no data; otherwise -200 is passed on unchanged and all
                // other codes become RESULT_CANCELED.
                if (getExtra<Boolean>(EXTRA_IS_PORTFOLIO_TAB_OPEN)) {
                    setResult(Activity.RESULT_CANCELED, null)
                    finish()
                } else {
                    if (resultCode == -200) {
                        val intent = Intent()
                        setResult(-200, intent)
                        finish()
                    } else {
                        setResult(Activity.RESULT_CANCELED, Intent())
                        finish()
                    }
                }
            }
        }
    }

    override fun showLoading() {
        // Keeps the content visible under a progress overlay; the presenter may call this more
        // than once before hideLoading.
        stateLayout.showProgressOverContent()
    }

    override fun hideLoading() {
        stateLayout.showContent()
        Logger.log("ProgressAfterLoginActivity", "hide progress in after login activity")
    }
}
