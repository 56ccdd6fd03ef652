/*
 * Screen where the user picks one of three reasons for rejecting a reconciliation and sends it.
 * Checkbox changes and the send tap are forwarded to a presenter. The presenter decides which
 * boxes stay checked and calls back into this activity through DisapproveReconciliationView to
 * toggle boxes, show or hide progress and report success. The customer number and reconciliation
 * date id arrive as intent extras written by newIntent, so the screen is started through that
 * launcher.
 */
package com.mirovel.android.tebyatirim.modules.disapprovereconciliation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import app.ui.helpers.setGone
import app.ui.helpers.showAlertDialog
import app.storage.bindView
import app.storage.getExtra
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout

class DisapproveReconciliationActivity : BaseActivity(), DisapproveReconciliationView {

    private val toolbar: TebToolbar by bindView(R.id.activityDisapproveReconciliation_toolbar)

    private val checkBoxOption1: CheckBox by bindView(R.id.activityDisapproveReconciliation_checkBox_option1)

    private val checkBoxOption2: CheckBox by bindView(R.id.activityDisapproveReconciliation_checkBox_option2)

    private val checkBoxOption3: CheckBox by bindView(R.id.activityDisapproveReconciliation_checkBox_option3)

    private val stateLayout: StateLayout by bindView(R.id.activityDisapproveReconciliation_stateLayout)

    private val textViewSend: TextView by bindView(R.id.activityDisapproveReconciliation_textView_send)

    /**
     * Built lazily from the intent extras on first use. The only uses are inside the click and
     * checkbox listeners, so it is first built at the first checkbox change or send tap.
     */
    private val presenter: DisapproveReconciliationPresenter by lazy {
        DaggerDisapproveReconciliationComponent.builder()
            .withView(this)
            .withCustomerNo(getExtra<String>(EXTRAS_CUSTOMER_NO))
            .withReconciliationDateId((getExtra<Int>(EXTRAS_RECONCILIATION_DATE_ID)).toInt())
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activitiy_disapprove_reconciliation)

        toolbar.setLeftIconToBack()

        textViewSend.setOnClickListener {
            presenter.submit()
        }

        // Each box reports its fixed number, 1 to 3. The presenter may set other boxes from inside
        // this callback, which makes this listener fire again for those boxes.
        checkBoxOption1.setOnCheckedChangeListener { _, isChecked ->
            presenter.onOptionToggled(1, isChecked)
        }

        checkBoxOption2.setOnCheckedChangeListener { _, isChecked ->
            presenter.onOptionToggled(2, isChecked)
        }

        checkBoxOption3.setOnCheckedChangeListener { _, isChecked ->
            presenter.onOptionToggled(3, isChecked)
        }
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    /**
     * Numbers outside 1 to 3, such as the presenter's initial selection of 0, match no branch and
     * change nothing.
     */
    override fun checkOption(option: Int) {
        when (option) {
            1 -> checkBoxOption1.isChecked = true
            2 -> checkBoxOption2.isChecked = true
            3 -> checkBoxOption3.isChecked = true
        }
    }

    override fun uncheckOption(option: Int) {
        when (option) {
            1 -> checkBoxOption1.isChecked = false
            2 -> checkBoxOption2.isChecked = false
            3 -> checkBoxOption3.isChecked = false
        }
    }

    override fun hideSendButton() {
        textViewSend.setGone()
    }

    /**
     * Only the dialog's positive button closes the screen, handing RESULT_OK with an empty intent
     * back to the caller.
     */
    override fun showSuccess(message: String) {
        showAlertDialog(
            message = message,
            statusType = StatusType.SUCCESS,
            onPositiveClicked = {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        )
    }

    companion object Launcher {

        private const val EXTRAS_CUSTOMER_NO = "EXTRAS_CUSTOMER_NO"
        private const val EXTRAS_RECONCILIATION_DATE_ID = "EXTRAS_RECONCILIATION_DATE_ID"

        /**
         * Both extras use keys private to this companion, so this is the only shown way to build
         * an intent the activity can read.
         */
        fun newIntent(
            context: Context,
            customerNo: String,
            reconciliationDateId: Int
        ): Intent {
            val intent = Intent(context, DisapproveReconciliationActivity::class.java)
            intent.putExtra(EXTRAS_CUSTOMER_NO, customerNo)
            intent.putExtra(EXTRAS_RECONCILIATION_DATE_ID, reconciliationDateId)
            return intent
        }
    }

}
