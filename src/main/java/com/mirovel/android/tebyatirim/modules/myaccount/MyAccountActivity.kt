/*
 * Shows the customer numbers in a spinner and the accounts for them in a list, as the view that a
 * presenter drives through MyAccountListView callbacks. The presenter is built from the service
 * component with this activity as its view. Every user action is passed to it: choosing a customer
 * number, tapping the agreement text, or approving a warning. A completed reconciliation or an
 * acknowledged info message sets result 1243 and closes the screen.
 */
package com.mirovel.android.tebyatirim.modules.myaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.storage.getExtra
import app.symbolsearch.contract.BaseActivity
import app.ui.helpers.showAlertDialog
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.main.MainActivity
import com.mirovel.android.tebyatirim.modules.reconciliation.ReconciliationActivity
import com.mirovel.android.tebyatirim.uikit.InfoDialog
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.TebSpinnerAdapter
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout
import io.reactivex.functions.Consumer

class MyAccountActivity : BaseActivity(), MyAccountListView {

    private val toolbar: TebToolbar by bindView(R.id.activityMyAccount_toolbar)
    private val recyclerView: RecyclerView by bindView(R.id.activityMyAccount_recyclerView)
    private val textViewAgreement: TextView by bindView(R.id.activityMyAccount_textView_agreement)
    private val spinnerCustomerNo: Spinner by bindView(R.id.activityMyAccount_spinner_customerNo)
    private val stateLayout: StateLayout by bindView(R.id.activityMyAccount_stateLayout)

    /**
     * The detail screen receives the presenter's customer number and customer list, both read at
     * the moment of the tap.
     */
    private val adapter by lazy {
        AccountListAdapter { selectedAccount ->
            startActivity(MyAccountDetailActivity.createIntent(this, selectedAccount,
                    presenter.selectedCustomerNo, presenter.customerNos))
        }
    }

    private val spinnerAdapterCustomer by lazy {
        // Each string is shown as its own label. A choice moves the spinner to that position and
        // passes the value to presenter.selectCustomerNo.
        TebSpinnerAdapter<String>(this, { it })
        { position, item ->
            spinnerCustomerNo.setSelection(position)
            presenter.selectCustomerNo(item)
        }
    }

    private val presenter by lazy {
        MyAccountViewComponentImpl.builder()
                .withView(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    override fun showCustomerNos(customerNoList: List<String>) {
        spinnerAdapterCustomer.addAll(customerNoList)
    }

    override fun showAccountNumbers(itemList: List<String>) {
        adapter.setItems(itemList)
    }

    override fun showInfoMessage(infoMessage: String) {
        // The positive button sets result 1243 with an empty intent before finishing, the same
        // result the reconciliation path returns.
        showAlertDialog(message = infoMessage,
                statusType = StatusType.SUCCESS, onPositiveClicked = { setResult(1243, Intent()); finish() })
    }

    override fun showWarningMessage(infoMessage: String) {
        InfoDialog(this, infoMessage,
                positiveText = getString(R.string.Devam),
                cancelText = getString(R.string.Iptal),
                onApproveCallback = { presenter.showSelectedAccount() }).show()
    }

    override fun showSelectedAccount(customerNo: String) {
        // Only a successful reconciliation result closes this screen with result 1243. Errors go
        // to EmptyErrorConsumer and leave the screen open.
        startActivityForResultSingle(ReconciliationActivity.createIntent(this, customerNo)).subscribe({
            setResult(1243, Intent())
            finish()
        }, EmptyErrorConsumer)
    }

    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    /**
     * Only the position is used, and customerNo is ignored.
     */
    override fun selectItem(position: Int, customerNo: String) {
        spinnerCustomerNo.setSelection(position)
    }

    override fun onBackPressed() {
        // Default back handling runs first. When the screen was opened as an agreement step,
        // MainActivity is then started with an empty extras bundle.
        super.onBackPressed()
        if (getExtra<Boolean>(IS_AGREEMENT)) {
            val intent = Intent(this, MainActivity::class.java)
            val bundle = Bundle()
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the bound views are touched. Both adapters are attached
        // before presenter.initialize so that any view callbacks it makes reach attached adapters.
        setContentView(R.layout.activity_my_account)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        spinnerCustomerNo.adapter = spinnerAdapterCustomer
        toolbar.setLeftIconToBack()
        toolbar.setToolbarTitle("Hesabım")

        textViewAgreement.setOnClickListener { presenter.loadReconciliation() }

        presenter.initialize()
    }

    /**
     * Passing an error consumer keeps RxJava from reporting a failed result as an unhandled error.
     */
    private object EmptyErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // Errors of the reconciliation result are ignored
        }
    }

    companion object {
        private const val IS_AGREEMENT = "IS_AGREEMENT"

        /**
         * isAgreement defaults to false, so only callers that pass true get MainActivity on back.
         */
        fun createIntent(context: Context, isAgreement: Boolean = false): Intent =
                Intent(context, MyAccountActivity::class.java).putExtra(IS_AGREEMENT, isAgreement)
    }
}
