/*
 * Shows one customer's reconciliation holdings in the top list and the selected holding's detail
 * rows in the lower list, driven by a presenter built lazily from the customer number in the
 * launch intent. onCreate wires both lists and the two buttons, then asks the presenter for the
 * dates; showDates fills the top list and selects the first entry. showReconciliation builds a
 * separate component for one ReconciliationData with this activity as its view and calls
 * present(), and showDetails fills the lower list. Both the approve path and the reject path end
 * in finishWithResult.
 */
package com.mirovel.android.tebyatirim.modules.reconciliation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.storage.getExtra
import app.symbolsearch.contract.BaseActivity
import app.ui.helpers.showAlertDialog
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationData
import com.mirovel.android.tebyatirim.modules.disapprovereconciliation.DisapproveReconciliationActivity
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout

/**
 * Reconciliation ("mutabakat") of one customer: the holdings to confirm, the detail rows of the
 * tapped one, approve, and reject with a reason. Approving or rejecting returns RESULT_OK with an
 * empty intent, which MyAccountActivity waits for.
 */
class ReconciliationActivity : BaseActivity(), ReconciliationView, ReconciliationDetailView {

    private val toolbar: TebToolbar by bindView(R.id.activityReconciliation_toolbar)
    private val stateLayout: StateLayout by bindView(R.id.activityReconciliation_stateLayout)
    private val recyclerView: RecyclerView by bindView(R.id.activityReconciliation_recyclerView)
    private val recyclerViewDetail: RecyclerView by bindView(R.id.activityReconciliation_recyclerView_detail)
    private val textViewApprove: TextView by bindView(R.id.activityReconciliation_textView_approve)
    private val textViewDisapprove: TextView by bindView(R.id.activityReconciliation_textView_disapprove)

    /**
     * Built on first access, which is the loadReconciliationDates call in onCreate; the customer
     * number comes from the extra that createIntent puts.
     */
    private val presenter by lazy {
        ReconciliationScreenComponentImpl.builder()
            .withView(this)
            .withCustomerNo(getExtra<String>(EXTRAS_CUSTOMER_NO))
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    /**
     * Tapping a holding row hands that item to the presenter, the same call showDates makes for
     * the first row.
     */
    private val adapter by lazy { ReconciliationAdapter { presenter.showSelectedData(it) } }

    private val detailAdapter by lazy { ReconciliationDetailAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reconciliation)
        toolbar.setLeftIconToBack()
        toolbar.setToolbarTitle("Mutabakat")

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerViewDetail.layoutManager = LinearLayoutManager(this)
        recyclerViewDetail.adapter = detailAdapter

        textViewApprove.setOnClickListener { presenter.loadDescription() }
        textViewDisapprove.setOnClickListener { presenter.openDetail() }

        // Runs after both adapters are attached, because showDates writes into adapter.
        presenter.loadReconciliationDates()
    }

    /**
     * With an empty list, firstOrNull passes null to the presenter.
     */
    override fun showDates(responseData: List<ReconciliationData>) {
        adapter.setItems(responseData)
        // The first holding's rows are shown until another one is tapped.
        presenter.showSelectedData(responseData.firstOrNull())
    }

    /**
     * Each call builds a new component, so every selection gets its own component for that
     * ReconciliationData.
     */
    override fun showReconciliation(reconciliationData: ReconciliationData) {
        ReconciliationComponentImpl.builder()
            .withView(this)
            .withReconciliationData(reconciliationData)
            .convert(ServiceLocator.component)
            .source
            .get()
            .present()
    }

    override fun showDetails(items: List<ReconciliationDetailAdapterItem>) {
        detailAdapter.setItems(items)
    }

    /**
     * Opens the rejection screen; its success returns RESULT_OK with data, which closes this one
     * the same way.
     */
    override fun showDetail(customerNo: String, reconciliationDateId: Int) {
        // Only a success result closes this screen; an error from the result Single is dropped and
        // the screen stays open.
        startActivityForResultSingle(DisapproveReconciliationActivity.newIntent(this, customerNo, reconciliationDateId))
            .subscribe({ finishWithResult() }, { })
    }

    override fun showDescription(description: String) {
        // The dialog is not cancelable, so its positive button is the only way on, and it closes
        // this screen with RESULT_OK.
        showAlertDialog(message = description, statusType = StatusType.SUCCESS,
            onPositiveClicked = { finishWithResult() }, cancelable = false)
    }

    override fun showProgress() {
        // The progress indicator is drawn over the content, so the lists stay visible while
        // loading.
        stateLayout.showProgressOverContent()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    companion object {
        private const val EXTRAS_CUSTOMER_NO = "EXTRAS_CUSTOMER_NO"

        fun createIntent(context: Context, customerNo: String): Intent =
            Intent(context, ReconciliationActivity::class.java).putExtra(EXTRAS_CUSTOMER_NO, customerNo)
    }
}
