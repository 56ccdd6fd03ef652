/*
 * Shows a customer's agreements in two tabs, chosen through a customer spinner and an account
 * spinner, and opens the questionnaire screens. The presenter drives the screen through the
 * AgreementSelectionView callbacks. onCreate asks it to load customers, showCustomers and
 * showAccounts fill the spinner adapters, and spinner clicks go back to the presenter.
 * showSelection then builds the two tab fragments, and selectAccountItem pushes a new customer and
 * account into them. The two test links ask the presenter to check a questionnaire, and it answers
 * with one of the three show methods that start another activity.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import android.os.Bundle
import android.widget.Spinner
import android.widget.TextView
import com.mirovel.android.core3.view.fragment.DelegateFragment
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.evaluationtest.QuestionaryResult
import com.mirovel.android.tebyatirim.modules.evaluationtest.SuitabilityTestActivity
import com.mirovel.android.tebyatirim.modules.evaluationtest.pertinencetest.PertinenceTestActivity
import com.mirovel.android.tebyatirim.modules.reconciliation.SuitabilityAppositenessResultActivity
import com.mirovel.android.tebyatirim.modules.reconciliation.TestType
import com.mirovel.android.tebyatirim.uikit.TebSpinnerAdapter
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import cv.StateLayout
import theme.FragmentPagerView
import theme.TebUniformPagerTab

class AgreementsActivity : BaseActivity(), AgreementSelectionView {

    private val tebToolbar by bindView<TebToolbar>(R.id.activityAgreements_tebToolbar)
    private val stateLayout by bindView<StateLayout>(R.id.activityAgreements_stateLayout)
    private val spinnerCustomerNo by
        bindView<Spinner>(R.id.activityAgreements_spinner_customerNo)
    private val spinnerAccountNo by
        bindView<Spinner>(R.id.activityAgreements_spinner_accountNo)
    private val tebPagerTab by bindView<TebUniformPagerTab>(R.id.activityAgreements_tebPagerTab)
    private val fragmentPagerView by
        bindView<FragmentPagerView>(R.id.activityAgreements_fragmentPagerView)
    private val textViewSuitability by
        bindView<TextView>(R.id.activityAgreements_textView_suitabilityTest)
    private val textViewAppositenessTest by
        bindView<TextView>(R.id.activityAgreements_textViewAppositenessTest)

    /**
     * Built when the activity object is constructed, with this activity passed in as its view.
     */
    private val presenter = EvaluationTestComponentImpl.builder()
        .withView(this)
        .convert(ServiceLocator.component)
        .source
        .get()

    /**
     * Lazy, so the adapter is created on its first use in onCreate. The text of each chosen item
     * is passed straight to the presenter.
     */
    private val adapterCustomerNo by lazy {
        TebSpinnerAdapter<String>(this,
            onItemClickListener = { _, customer -> presenter.selectCustomer(customer) },
            textProvider = { it })
    }

    private val adapterAccount by lazy {
        TebSpinnerAdapter<String>(this,
            onItemClickListener = { _, account -> presenter.selectAccount(account) },
            textProvider = { it })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first, because the calls below use views from this layout.
        setContentView(R.layout.activity_agreements)

        tebToolbar.setLeftIconToBack()
        tebToolbar.setToolbarTitle("Sözleşmeler")
        // The fragment manager must be set before showSelection adds tab fragments to the adapter.
        fragmentPagerView.setFragmentManager(supportFragmentManager)
        spinnerCustomerNo.adapter = adapterCustomerNo
        spinnerAccountNo.adapter = adapterAccount

        // Loading starts only after both adapters are attached, so showCustomers and showAccounts
        // fill adapters that the spinners already display.
        presenter.loadCustomers()
        textViewSuitability.setOnClickListener {
            presenter.checkQuestionnaire(TestType.SUITABILITY)
        }
        textViewAppositenessTest.setOnClickListener {
            presenter.checkQuestionnaire(TestType.APPOSITENESS)
        }
    }

    override fun showCustomers(list: List<String>) {
        // The whole list is replaced rather than appended to, so repeated loads leave no stale
        // entries.
        adapterCustomerNo.clear()
        adapterCustomerNo.addAll(list)
        adapterCustomerNo.notifyDataSetChanged()
    }

    override fun showAccounts(list: List<String>) {
        adapterAccount.clear()
        adapterAccount.addAll(list)
        adapterAccount.notifyDataSetChanged()
    }

    override fun selectCustomerItem(position: Int, customerNo: String) {
        spinnerCustomerNo.setSelection(position)
    }

    override fun selectAccountItem(position: Int, accountNo: String) {
        // The account selection is set first because the bundles below read the current
        // selectedItem of both spinners. The casts throw if either spinner has no item selected.
        spinnerAccountNo.setSelection(position)
        val adapterDelegate = fragmentPagerView.getFragmentAdapter()

        // Both tabs get the currently selected customer and account
        var myAgreementsExtra = Bundle()
        myAgreementsExtra.putString("EXTRAS_CUSTOMER_NO",
            spinnerCustomerNo.selectedItem as String)
        myAgreementsExtra.putString("EXTRAS_ACCOUNT_NO",
            spinnerAccountNo.selectedItem as String)
        adapterDelegate.updateArguments(
            "MyAgreementsFragment",
            myAgreementsExtra,
            true
        )

        // A fresh Bundle keeps the second fragment from sharing an argument object with the first.
        myAgreementsExtra = Bundle()
        myAgreementsExtra.putString("EXTRAS_CUSTOMER_NO",
            spinnerCustomerNo.selectedItem as String)
        myAgreementsExtra.putString("EXTRAS_ACCOUNT_NO",
            spinnerAccountNo.selectedItem as String)

        // The names passed here match the ones given to DelegateFragment.create in showSelection.
        adapterDelegate.updateArguments(
            "MissingAgreementsFragment",
            myAgreementsExtra,
            true
        )
        adapterDelegate.notifyDataSetChanged()
    }

    /**
     * Builds the two tabs in order: index 0 is MissingAgreementsFragment and index 1 is
     * MissingAgreementsFragment.
     */
    override fun showSelection(selectedCustomerNo: String, selectedAccountNo: String) {
        // MyAgreementsFragment is added first and MissingAgreementsFragment second, so the missing
        // list sits at index 1, the position that showMissingAgreements selects.
        val fragmentPagerAdapter = fragmentPagerView.getFragmentAdapter()
        var myAgreementsExtra = Bundle()
        myAgreementsExtra.putString("EXTRAS_CUSTOMER_NO", selectedCustomerNo)
        myAgreementsExtra.putString("EXTRAS_ACCOUNT_NO", selectedAccountNo)

        fragmentPagerAdapter.add(
            DelegateFragment.create("MyAgreementsFragment",
                "Sözleşmelerim",
                MyAgreementsFragment::class.java,
                myAgreementsExtra)
        )

        myAgreementsExtra = Bundle()
        myAgreementsExtra.putString("EXTRAS_CUSTOMER_NO", selectedCustomerNo)
        myAgreementsExtra.putString("EXTRAS_ACCOUNT_NO", selectedAccountNo)
        fragmentPagerAdapter.add(
            DelegateFragment.create("MissingAgreementsFragment",
                "Eksik Sözleşmeler",
                MissingAgreementsFragment::class.java,
                myAgreementsExtra)
        )

        fragmentPagerAdapter.notifyDataSetChanged()
        // The tab strip is attached only after both fragments are added and the adapter is
        // notified, so it gets both tabs.
        tebPagerTab.setupWithViewPager(fragmentPagerView)
    }

    fun showMissingAgreements() {
        // Index 1 is the second fragment added in showSelection.
        fragmentPagerView.currentItem = 1
    }

    override fun showQuestionnaire(testType: TestType, customerNo: String, questionaryResult: QuestionaryResult) {
        // Opens the result screen for the given test type, using the result the presenter
        // supplied.
        startActivity(SuitabilityAppositenessResultActivity.createIntent(this,
            questionaryResult,
            testType,
            false,
            customerNo))
    }

    override fun showQuestionnaireRequired(customerNo: String) {
        startActivity(SuitabilityTestActivity.createIntent(this, customerNo))
    }

    override fun showNotSuitable(customerNo: String) {
        startActivity(PertinenceTestActivity.newIntent(this, customerNo))
    }

    override fun showProgress() {
        // Shows progress over the content while the presenter works.
        stateLayout.showProgressOverContent()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }
}
