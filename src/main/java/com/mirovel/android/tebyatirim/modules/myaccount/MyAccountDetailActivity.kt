/*
 * Shows one account's automatic repo switch, filled from the server when the screen opens, and
 * saves it with the save button. The presenter is built lazily from the account and customer
 * numbers in the intent. It loads the settings in onCreate and reports back through showSettings,
 * which stores the statement preference for the next save. Progress and content states are
 * switched on the StateLayout.
 */
package com.mirovel.android.tebyatirim.modules.myaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.storage.bindView
import app.storage.getExtra
import app.symbolsearch.contract.BaseActivity
import app.trade.customersettings.StatementType
import app.ui.helpers.showAlertDialog
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout

/**
 * One account of the customer: its automatic fund/repo setting, read on open and written with
 * "Kaydet". The statement preference read from the server is sent back unchanged.
 */
class MyAccountDetailActivity : BaseActivity(), MyAccountView {

    private val toolbar: TebToolbar by bindView(R.id.activityMyAccountDetail_toolbar)
    private val stateLayout: StateLayout by bindView(R.id.activityMyAccountDetail_stateLayout)
    private val textViewAccountNo: TextView by bindView(R.id.activityMyAccountDetail_textView_accountNo)
    private val switchAutomaticRepo: SwitchCompat by bindView(R.id.activityMyAccountDetail_switch_automaticRepo)
    private val textViewSave: TextView by bindView(R.id.activityMyAccountDetail_textView_save)

    /**
     * Last statement preference reported by showSettings; it stays 0 if save is pressed before the
     * load returns.
     */
    private var receiptPreference = 0

    /**
     * First used by loadSettings at the end of onCreate, so the intent extras are read only once
     * the activity has its intent.
     */
    private val presenter by lazy {
        MyAccountComponentImpl.builder()
            .setView(this)
            .setAccountNo(getExtra<String>(EXTRAS_ACCOUNT_NO))
            .setCustomerNo(getExtra<String>(EXTRAS_CUSTOMER_NO))
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_account_detail)
        toolbar.setLeftIconToBack()
        toolbar.setToolbarTitle("Hesap Detayı")
        textViewAccountNo.text = getExtra<String>(EXTRAS_ACCOUNT_NO)
        textViewSave.setOnClickListener {
            // Sends the current switch state, the stored preference and always the FUND statement
            // type.
            presenter.saveSettings(switchAutomaticRepo.isChecked, receiptPreference, StatementType.FUND)
        }
        presenter.loadSettings()
    }

    /**
     * Called by the presenter after a successful load; setting isChecked saves nothing, since only
     * the save text view triggers a write.
     */
    override fun showSettings(automaticRepoEnabled: Boolean, receiptPreference: Int) {
        this.receiptPreference = receiptPreference
        switchAutomaticRepo.isChecked = automaticRepoEnabled
    }

    override fun showSaveResult(message: String) {
        showAlertDialog(message = message, statusType = StatusType.SUCCESS)
    }

    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    companion object {
        private const val EXTRAS_ACCOUNT_NO = "EXTRAS_ACCOUNT_NO"
        private const val EXTRAS_CUSTOMER_NO = "EXTRAS_CUSTOMER_NO"
        private const val EXTRAS_CUSTOMER_NO_LIST = "EXTRAS_CUSTOMER_NO_LIST"

        /**
         * Builds the intent whose account and customer numbers this screen reads for the account
         * label and the presenter.
         */
        fun createIntent(context: Context, accountNo: String, customerNo: String, customerNoList: List<String>): Intent =
            Intent(context, MyAccountDetailActivity::class.java)
                .putExtra(EXTRAS_ACCOUNT_NO, accountNo)
                .putExtra(EXTRAS_CUSTOMER_NO, customerNo)
                .putStringArrayListExtra(EXTRAS_CUSTOMER_NO_LIST, ArrayList(customerNoList))
    }
}
