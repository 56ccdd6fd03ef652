/*
 * Lets the user pick one of the logged-in user's customer numbers and one of that customer's
 * accounts, then checks questionnaire results for the chosen customer. loadCustomers groups the
 * login accounts by customer number and hands the result to LoadedDataConsumer. That consumer
 * replaces the presenter's three collections and defaults the selection to the first customer and
 * its first account. selectCustomer and selectAccount then change the selection and keep the
 * view's highlighted rows in step with those collections. checkQuestionnaire reads the selected
 * customer number and sends the first fetched result to QuestionnaireResultConsumer, which chooses
 * the next screen.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import app.resources2.property.UserProperty
import app.symbolsearch.contract.SearchView
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.tebyatirim.config.AppSettings
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestService
import com.mirovel.android.tebyatirim.modules.evaluationtest.QuestionaryResult
import com.mirovel.android.tebyatirim.modules.reconciliation.TestType
import com.mirovel.android.tebyatirim.uikit.StatusType
import io.reactivex.Single
import io.reactivex.functions.Consumer

class AgreementSelectionPresenter(
    userProperty: UserProperty,
    private val viewable: AgreementSelectionView,
    private val interactor: EvaluationTestService,
    private val tebUser: SessionState
) {

    /**
     * The cast runs at construction, so a UserProperty that is not an AppSettings throws
     * ClassCastException here.
     */
    private val appSettings = (userProperty as AppSettings)
    /**
     * Maps each customer number to its accounts. Every list holds at least one entry, because a
     * group is only created while an account is being added to it.
     */
    private val customerAccounts = mutableMapOf<String, List<LoginInteractor.LoginUserInfoData>>()
    /**
     * Keeps the order shown in the customer picker; indexes passed to selectCustomerItem are
     * positions in this list.
     */
    private var customerNos = mutableListOf<String>()
    /**
     * Holds the "customerNo-extraNo" labels of the currently selected customer, in the order shown
     * in the account picker.
     */
    private var accountLabels = mutableListOf<String>()

    private var customerNo: String? = null
    private var accountNo: String? = null

    /**
     * No scheduler is applied to this Single, so the callable runs on the thread that calls
     * loadCustomers.
     */
    fun loadCustomers() {

        (
            Single.fromCallable {

                // A null loginUserInfo throws IllegalStateException here, which goes to the error
                // consumer instead of LoadedDataConsumer.
                checkNotNull(appSettings.loginUserInfo) { "" }

                // Groups the logged-in user's accounts by customer number
                val customerAccounts = mutableMapOf<String, MutableList<LoginInteractor.LoginUserInfoData>>()

                appSettings.loginUserInfo!!.let { login ->

                    login.loginUserInfoList.forEach { info ->
                        val list = if (customerAccounts.containsKey(info.customerNo))
                            customerAccounts[info.customerNo]!!
                        else
                            mutableListOf<LoginInteractor.LoginUserInfoData>().also {
                                customerAccounts[info.customerNo] = it
                            }
                        list.add(info)
                    }
                }

                // mutableMapOf keeps insertion order, so keys come out in first-seen order; in the
                // example that is 100, then 200. Index 0 becomes the default customer.
                val customerNos = customerAccounts.keys.toList()
                // Only the first customer's labels are built, giving "100-1" and "100-2" in the
                // example. With no accounts at all, first() throws NoSuchElementException and the
                // error consumer receives it.
                val accountLabels = customerAccounts[customerAccounts.keys.first()]!!.map {
                    "${it.customerNo}-${it.extraNo}"
                }

                return@fromCallable Triple(customerAccounts, customerNos, accountLabels)
            }
        ).subscribe(
            LoadedDataConsumer(
                viewable
            ),
            app.ui.helpers.ErrorConsumer<Unit>(
                viewable
            )
        )
    }


    /**
     * Returns an empty string until a customer has been selected, either by LoadedDataConsumer or
     * by selectCustomer.
     */
    fun getCustomerNo(): String {
        return customerNo ?: ""
    }

    /**
     * The progress shown here is dismissed by QuestionnaireResultConsumer on success.
     */
    fun checkQuestionnaire(testType: TestType) {
        viewable.showProgress()

        interactor.fetchQuestionaryResults(getCustomerNo()).subscribeDefaultThread().subscribe(
            QuestionnaireResultConsumer(
                viewable,
                testType
            ),
            ErrorConsumer<Unit>(
                viewable
            )
        )
    }


    /**
     * Unknown numbers are ignored without touching the current selection. The first account is
     * selected automatically, so tebUser.symbolCode always follows the customer change.
     */
    fun selectCustomer(customerNo: String) {
        if (customerAccounts.containsKey(customerNo) == false) return
        this.customerNo = customerNo
        viewable.selectCustomerItem(customerNos.indexOf(customerNo), customerNo)
        // Assigns a new list rather than refilling the old one.
        accountLabels = customerAccounts[customerNo]!!
                .asSequence()
                .map {
                    "${it.customerNo}-${it.extraNo}"
                }
                .toMutableList()

        viewable.showAccounts(accountLabels)
        selectAccount(accountLabels.first())
    }


    /**
     * indexOf returns -1 for a label that is not in accountLabels, and the view receives that -1.
     */
    fun selectAccount(account: String) {
        accountNo = account
        tebUser.symbolCode = account

        viewable.selectAccountItem(accountLabels.indexOf(account), account)
    }

    /**
     * Clears each collection before filling it, so a repeated load replaces the earlier data
     * instead of appending to it. Unlike selectAccount, it sets accountNo without writing
     * tebUser.symbolCode.
     */
    private inner class LoadedDataConsumer(private val searchView: SearchView) :
        Consumer<Triple<Map<String, List<LoginInteractor.LoginUserInfoData>>, List<String>, List<String>>>

    {
        override fun accept(it: Triple<Map<String, List<LoginInteractor.LoginUserInfoData>>, List<String>, List<String>>) {
            searchView.dismissProgress()
            customerAccounts.clear()
            customerNos.clear()
            accountLabels.clear()
            customerAccounts.putAll(it.first)
            customerNos.addAll(it.second)
            accountLabels.addAll(it.third)
            viewable.showCustomers(customerNos)
            viewable.showAccounts(accountLabels)
            viewable.selectCustomerItem(0, customerNos.first())

            customerNo = customerNos.first()
            accountNo = accountLabels.first()
            // Copying the properties into locals lets the null check smart-cast them for
            // showSelection.
            val customerNo = this@AgreementSelectionPresenter.customerNo
            val accountNo = this@AgreementSelectionPresenter.accountNo
            if(customerNo != null  &&  accountNo != null){
                viewable.showSelection(customerNo, accountNo)
            }

        }

    }


    private inner class QuestionnaireResultConsumer(
        private val searchView: SearchView,
        private val testType: TestType
    ) :
        Consumer<List<QuestionaryResult?>> {

        override fun accept(it: List<QuestionaryResult?>) {
            searchView.dismissProgress()
            // An empty list has no result to read; it is reported through ErrorConsumer.
            if (it.isEmpty()) return ErrorConsumer<Unit>(viewable).accept(NoSuchElementException())

            // Only the first result is read. For SUITABILITY, status 0 means
            // a questionnaire is required, 1 opens it, and any other value shows the server
            // message as an error.
            if (testType == TestType.SUITABILITY) {
                if (it.first()!!.availabilityPollStatus == 0) {
                    viewable.showQuestionnaireRequired(getCustomerNo())
                } else if (it.first()!!.availabilityPollStatus == 1) {

                    viewable.showQuestionnaire(testType, getCustomerNo(), it.first()!!)
                } else {
                    viewable.showMessage(it.first()!!.availabilityPollMessage, StatusType.ERROR)
                }
            } else {
                // Any non-SUITABILITY test needs a category of exactly "A" to "E". A null or empty
                // value, or anything else such as "F" or "a", shows the not-suitable screen and
                // stops.
                val appositenessCategory = it.first()!!.appositenessCategory

                if (isEmptyOrNullText(appositenessCategory) || !(appositenessCategory == "A" || appositenessCategory == "B" || appositenessCategory == "C" || appositenessCategory == "D" || appositenessCategory == "E")) {
                    viewable.showNotSuitable(getCustomerNo())
                    return
                }
                viewable.showQuestionnaire(testType, getCustomerNo(), it.first()!!)

            }
        }
    }
}
