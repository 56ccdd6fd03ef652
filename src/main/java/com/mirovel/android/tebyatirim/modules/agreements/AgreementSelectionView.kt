/*
 * Lists the callbacks the agreement selection presenter uses on top of SearchView's progress and
 * message methods. These cover filling and highlighting the customer and account pickers,
 * reporting the default selection, and routing to the questionnaire, questionnaire-required or
 * not-suitable screens.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.modules.evaluationtest.QuestionaryResult
import com.mirovel.android.tebyatirim.modules.reconciliation.TestType

interface AgreementSelectionView : SearchView {

    fun showQuestionnaire(testType: TestType, customerNo: String, evaluationTest: QuestionaryResult)

    fun showNotSuitable(customerNo: String)

    fun showQuestionnaireRequired(customerNo: String)

    fun selectAccountItem(index: Int, account: String)

    fun showSelection(customerNo: String, accountNo: String)

    fun showCustomers(list: List<String>)

    fun selectCustomerItem(index: Int, customerNo: String)

    fun showAccounts(list: List<String>)
}
