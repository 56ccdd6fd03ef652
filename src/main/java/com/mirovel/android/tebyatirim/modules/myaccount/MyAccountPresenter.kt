/*
 * Drives the account list screen. initialize reads the logged-in user's info, lists each customer
 * number once and preselects one, preferring the session's symbolCodeTail. selectCustomerNo then
 * shows that customer's account numbers. loadReconciliation fetches the selected customer's
 * reconciliation state and, depending on the code, shows a message or opens the account.
 * initialize has to run first, because it fills customerNos and selectedCustomerData.
 */
package com.mirovel.android.tebyatirim.modules.myaccount

import app.resources2.property.UserProperty
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.AppSettings
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationRepository

class MyAccountPresenter(private val viewable: MyAccountListView,
                         private val tebUserProperty: UserProperty,
                         private val reconciliationInteractor: ReconciliationRepository,
                         private val tebUser: SessionState) {


    /**
     * Filled only by initialize, which appends to it, so calling initialize twice would list the
     * numbers twice.
     */
    val customerNos = mutableListOf<String>()
    private var selectedCustomerData: LoginInteractor.LoginUserInfo? = null
    var selectedCustomerNo: String = ""
        private set
    var displayNames: List<String> = arrayListOf()
        private set

    fun loadReconciliation() {
        viewable.showProgress()
        // Captured so the callback opens the customer the request was made for, even if the
        // selection changes while the request is running.
        val customerNo = selectedCustomerNo

        reconciliationInteractor.fetchReconciliationState(customerNo, tebUser.password)
                .subscribeDefaultThread()
                .subscribe({
                    viewable.dismissProgress()
                    // Code 0 says this year's reconciliation is done, 1 opens the account and 2
                    // warns that the customer is not in agreement; any other code shows nothing
                    // beyond dismissing progress.
                    when (it.reconciliationState) {
                        0 -> viewable.showInfoMessage("Bu yıla ait mutabakat işleminiz tamamlanmıştır.")
                        1 -> viewable.showSelectedAccount(customerNo)
                        2 -> viewable.showWarningMessage("Mutabakat Durumu: Mutabık Değil. Lütfen mutabakat tercihinizi gözden geçiriniz.")
                    }
                }, ErrorConsumer<Unit>(viewable))
    }

    fun showSelectedAccount() {
        viewable.showSelectedAccount(selectedCustomerNo)
    }

    fun initialize() {
        // The cast throws unless the injected property is an AppSettings.
        selectedCustomerData = (tebUserProperty as AppSettings).loginUserInfo

        // Each customer number is listed once, even if it has several accounts
        selectedCustomerData
                ?.loginUserInfoList
                ?.distinctBy { it.customerNo }
                ?.map { it.customerNo }
                ?.let { customerNos.addAll(it) }

        viewable.showCustomerNos(customerNos)

        // The session's number wins over the first listed number when it is set.
        if (!tebUser.symbolCodeTail.isEmptyOrNullText()) {
            selectedCustomerNo = tebUser.symbolCodeTail

            if (customerNos.isNotEmpty()) {
                // The `!!` throws if the session's number is not among the listed customer
                // numbers; with an empty list the number is kept but no account numbers are shown.
                val tempCustomerNo = customerNos.find { it == selectedCustomerNo }!!
                selectCustomerNo(tempCustomerNo)
                viewable.selectItem(customerNos.indexOf(selectedCustomerNo), selectedCustomerNo)
            }
        } else if (customerNos.isNotEmpty()) {
            selectCustomerNo(customerNos.first())
        }
    }

    fun selectCustomerNo(selectedCustomerNo: String) {
        this.selectedCustomerNo = selectedCustomerNo
        // With no loaded user info, nothing is shown and displayNames keeps its previous value.
        val extraCustomerItems = selectedCustomerData?.loginUserInfoList
                ?.filter { it.customerNo == selectedCustomerNo }

        extraCustomerItems?.let {
            // Labels join the two numbers, e.g. customer 123 with extra number 4 gives "123-4".
            val accountNumbers = extraCustomerItems.map { "${it.customerNo}-${it.extraNo}" }
            viewable.showAccountNumbers(accountNumbers)
            displayNames = accountNumbers.toMutableList()
        }


    }
}
