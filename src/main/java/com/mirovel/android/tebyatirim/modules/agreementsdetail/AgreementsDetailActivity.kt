/*
 * Shows one agreement in a WebView and lets the user accept it; the presenter decides what appears
 * and this activity only renders it. createIntent packs the contract with Parceler along with an
 * after-login flag, and onCreate builds the layout and web view before asking the presenter to
 * load the contract. Accepting goes through the presenter, sometimes via an amount dialog, and the
 * server's answer comes back as a result dialog. That dialog's OK button either finishes, maps the
 * contract to a result code, or falls into the back-press path. The after-login flag makes back
 * presses end the session instead of simply closing.
 */
package com.mirovel.android.tebyatirim.modules.agreementsdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import app.resources2.MirovelCore
import app.storage.bindView
import app.storage.getExtra
import app.storage.getExtraOptional
import app.ui.helpers.setDefaultSettings
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.agreements.AgreementContract
import com.mirovel.android.tebyatirim.uikit.StatusAlertDialog
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout
import org.parceler.Parcels

class AgreementsDetailActivity : BaseActivity(), AgreementsDetailView {

    companion object {
        private const val EXTRAS_AGREEMENT_CONTRACT = "EXTRAS_AGREEMENT_CONTRACT"
        private const val EXTRAS_IS_AFTER_LOGIN = "EXTRAS_IS_AFTER_LOGIN"

        /**
         * A null contract adds no extra, so the presenter is built with null and loadContract does
         * nothing. The after-login flag is always written, which the later getExtra reads rely on.
         */
        fun createIntent(
            context: Context,
            agreementListModel: AgreementContract?,
            isAfterLogin: Boolean = false
        ): Intent {
            val intent = Intent(context, AgreementsDetailActivity::class.java)
            if (agreementListModel != null)
                intent.putExtra(EXTRAS_AGREEMENT_CONTRACT, Parcels.wrap(agreementListModel))
            intent.putExtra(EXTRAS_IS_AFTER_LOGIN, isAfterLogin)
            return intent
        }
    }

    private val tebToolbar: TebToolbar by bindView(R.id.activityAgreementsDetail_toolbar)
    private val stateLayout: StateLayout by bindView(R.id.activityAgreementsDetail_stateLayout)

    private val webView: WebView by bindView(R.id.activityAgreementsDetail_webView)

    private val linearLayout: LinearLayout by bindView(R.id.activityAgreementsDetail_linearLayout)

    private val textViewAccept: TextView by bindView(R.id.activityAgreementsDetail_textView_accept)

    /**
     * Built on first access, which is the loadContract call in onCreate after setContentView, so
     * the bound views it drives already exist. The contract extra is unwrapped only when it is
     * present.
     */
    private val presenter: AgreementsDetailPresenter by lazy {
        AgreementsDetailFactory
            .builder()
            .setView(this)
            .setContract(getExtraOptional<Parcelable>(EXTRAS_AGREEMENT_CONTRACT)?.let { Parcels.unwrap<AgreementContract>(it) })
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    private val agreement: AgreementContract? = Parcels.unwrap(getExtraOptional<Parcelable>(EXTRAS_AGREEMENT_CONTRACT))

    private fun createWebViewClient(): WebViewClient = AgreementsDetailWebViewClient()

    override fun showUrl(url: String?) {
        // A null URL loads an empty string rather than being skipped.
        webView.loadUrl(url ?: "")

    }

    override fun showAcceptBar() {
        linearLayout.setVisible()
    }

    override fun showAmountDialog() {
        // The chosen value goes to validateAndSubmit. An invalid value triggers showAlert, whose
        // OK reopens this dialog, so the user is sent back to enter the amount again.
        AgreementCostDialog(this, "Tutar Seçiniz", onItemSelected = {it -> presenter.validateAndSubmit(it)}).show()

    }


    override fun hideAcceptBar() {
        linearLayout.setGone()
    }

    override fun showAlert(message: String, alertType: StatusType) {
        StatusAlertDialog(this, "Sample Broker", message, okCallback = {
            showAmountDialog()
        }, type = alertType).show()
    }

    override fun showResultDialog(message: String?, alertType: StatusType) {
        // The dialog cannot be cancelled, so only OK decides the outcome. After login, SUCCESS
        // asks the presenter for a result code and ERROR runs onBackPressed, which shows the
        // logout dialog. Without the flag, any status finishes with RESULT_OK.
        StatusAlertDialog(this, "Sample Broker", message, type = alertType, okCallback = {
            val afterLogin: Boolean = getExtra(EXTRAS_IS_AFTER_LOGIN)
            if (afterLogin && alertType == StatusType.SUCCESS)
                presenter.resolveContractResult()
            else if (afterLogin && alertType == StatusType.ERROR)
                onBackPressed()
            else
                finishWithOk()
        }).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }.show()
    }

    override fun finishWithCode(code: Int) {
        setResult(code, Intent())
        finish()
    }

    fun finishWithOk() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }


    override fun setToolbarTitle(title: String) {
        tebToolbar.setToolbarTitle(title)
    }

    /**
     * After login, back does not simply close the screen: a dialog that cannot be cancelled clears
     * the session through MirovelCore on OK and finishes with code -200.
     */
    override fun onBackPressed() {
        val afterLogin: Boolean = getExtra(EXTRAS_IS_AFTER_LOGIN)
        if (afterLogin) {
            StatusAlertDialog(
                this,
                "SAMPLE Broker",
                "İlgili sözleşmeyi onaylamadınız. Çıkış yapılacaktır.",
                type = StatusType.INFO,
                okCallback = {
                    MirovelCore.clearSession()
                    finishWithCode(-200)

                }
            ).apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreements_detail)
        tebToolbar.setLeftIconToBack()
        webView.setDefaultSettings()

        // Set before loadContract so the first URL load already uses this client.
        webView.webViewClient = createWebViewClient()

        presenter.loadContract()

        textViewAccept.setOnClickListener {
            presenter.onAcceptClicked()
        }

    }


    /**
     * showLoading replaces the content with a progress view, showProgress overlays it, and
     * hideLoading shows the content again.
     */
    override fun showLoading() {
        stateLayout.showProgress()
    }

    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    override fun hideLoading() {
        stateLayout.showContent()
    }


}
