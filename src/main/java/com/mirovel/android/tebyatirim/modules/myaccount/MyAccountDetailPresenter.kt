/*
 * Both operations show progress and call CustomerSettingsApi with the stored account and customer
 * numbers. On success they dismiss progress before handing the result to the view. Failures of
 * either call go to an ErrorConsumer built over the view.
 */
package com.mirovel.android.tebyatirim.modules.myaccount

import android.annotation.SuppressLint
import app.resources2.property.UserProperty
import app.trade.customersettings.CustomerSettingsApi
import app.trade.customersettings.StatementType
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.tebyatirim.config.SessionState

/**
 * Reads and writes the customer settings (automatic repo, statement preference) of one account.
 * The account is sent as the "customerNo-extraNo" label of the account list, as the agreement
 * screens send it.
 */
class MyAccountDetailPresenter(
    private val viewable: MyAccountView,
    private val accountNo: String,
    private val customerNo: String,
    private val settingsApi: CustomerSettingsApi,
    private val tebUser: SessionState,
    private val userProperty: UserProperty
) {

    @SuppressLint("CheckResult")
    fun loadSettings() {
        viewable.showProgress()
        settingsApi.getCustomerSettings(accountNo, customerNo)
            .subscribeDefaultThread()
            .subscribe({
                viewable.dismissProgress()
                // The activity keeps receiptPreferences from here and sends it back on save.
                viewable.showSettings(it.automaticRepoEnable, it.receiptPreferences)
            }, ErrorConsumer<Unit>(viewable))
    }

    @SuppressLint("CheckResult")
    fun saveSettings(automaticRepoEnabled: Boolean, receiptPreference: Int, statementType: StatementType) {
        viewable.showProgress()
        // The values come from the screen; this presenter adds only the account and customer
        // numbers.
        settingsApi.setCustomerSettings(accountNo, customerNo, automaticRepoEnabled, receiptPreference, statementType)
            .subscribeDefaultThread()
            .subscribe({
                viewable.dismissProgress()
                // The save response is a string shown as the success message.
                viewable.showSaveResult(it)
            }, ErrorConsumer<Unit>(viewable))
    }
}
