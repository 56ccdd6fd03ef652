/*
 * Shows a chain order as a three-column list and passes every add, edit, remove, cancel and
 * approve action to a presenter built from the launching intent. The presenter replies through the
 * view methods. It can open an edit screen whose returned item replaces the one at the same
 * position, or show an approval dialog whose button sends the order. It can also ask for
 * confirmation in a validation dialog, or report success, which returns RESULT_OK and closes the
 * screen. While a send is in progress a progress overlay covers the list.
 */
package com.mirovel.android.tebyatirim.modules.order.chain

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.common.OrderSource
import app.storage.bindView
import app.storage.getExtra
import app.storage.getExtraOptional
import app.symbolsearch.contract.BaseActivity
import app.ui.helpers.disableWithAlpha
import app.ui.helpers.enableWithAlpha
import app.ui.helpers.showAlertDialog
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.modules.editchainorder.editstockchainorder.EditStockChainOrderActivity
import com.mirovel.android.tebyatirim.modules.editchainorder.editviopchainorder.EditViopChainOrderActivity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveDialog
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.uikit.RequireValidationDialog
import com.mirovel.android.tebyatirim.uikit.StatusType
import cv.StateLayout
import org.parceler.Parcels
import android.app.Dialog

class ChainOrderActivity : BaseActivity(), ChainOrderView {

    /**
     * The two extra keys written here are the same ones the presenter provider reads back, so
     * renaming one side alone breaks the lookup.
     */
    companion object IntentFactory {
        fun createIntent(context: Context, item: ChainOrderItem?, fromPageType: OrderSource): Intent =
            Intent(context, ChainOrderActivity::class.java)
                .putExtra("EXTRAS_CHAIN_ORDER", Parcels.wrap(item))
                .putExtra("EXTRAS_FROM_PAGE_TYPE", fromPageType)
    }

    private val textViewCancel: TextView by bindView(R.id.activityChainOrder_textView_cancel)

    private val textViewApprove: TextView by bindView(R.id.activityChainOrder_textView_approve)

    private val recyclerView: ChainOrderRecyclerView by bindView(R.id.activityChainOrder_recyclerView)

    private val stateLayout: StateLayout by bindView(R.id.activityChainOrder_stateLayout)

    /**
     * Built on first access, which happens in onCreate after super, so the intent extras can be
     * read; the item is unwrapped from its Parceler wrapper.
     */
    private val presenter: ChainOrderPresenter by lazy {
        DaggerChainOrderPresenterProvider.builder()
            .withView(this)
            .withChainOrderItem(getExtra<Parcelable>("EXTRAS_CHAIN_ORDER").let { Parcels.unwrap<ChainOrderItem>(it) })
            .withChainType(getExtra<OrderSource>("EXTRAS_FROM_PAGE_TYPE"))
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chain_order)
        // A span count of 3 lays the items out in rows of three.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.setFutureTypeHelper(presenter.getFutureTypeHelper())
        // Edit and close receive the clicked item's index, which the presenter later uses to
        // replace or remove that entry.
        recyclerView.setListeners(
            onAddClicked = {
                presenter.addOrderItem()
            },
            onEditClicked = {
                presenter.editItem(it)
            },
            onCloseClicked = {
                presenter.removeItem(it)
            })

        // Cancel behaves exactly like the back key.
        textViewCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })

        // Approve only asks the presenter for the order rows; the actual send starts later, from
        // the approval dialog's button.
        textViewApprove.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.showOrderRows()
            }
        })
        // Runs after the list and its listeners are set up, so anything the presenter shows in
        // response lands on a configured list.
        presenter.clearItems()
    }

    @SuppressLint("CheckResult")
    override fun showEditForm(fromPageType: OrderSource, chainOrderItem: ChainOrderItem, position: Int) {
        // The edited item returned by the stock edit screen is written back at the same position;
        // errors from the result Single are dropped, so the item stays unchanged.
        startActivityForResultSingle(
            EditStockChainOrderActivity.intentFactory.createIntent(
                this,
                fromPageType,
                chainOrderItem
            )
        ).subscribe(
            {
                presenter.setItem(EditStockChainOrderActivity.intentFactory.parseChainOrder(it), position)
            }, {
                // Errors are ignored.
            }
        )
    }

    @SuppressLint("CheckResult")
    override fun showItemEdit(chainOrderItem: ChainOrderItem, position: Int) {
        // Same round trip as showEditForm, but for the VIOP edit screen and its own result parser.
        startActivityForResultSingle(EditViopChainOrderActivity.createIntent(this, chainOrderItem)).subscribe(
            {
                presenter.setItem(EditViopChainOrderActivity.getChainOrderItem(it), position)
            }, {
                // Errors are ignored.
            }
        )
    }

    /**
     * Enables or disables the approve button, showing the state through alpha.
     */
    override fun setRemoveEnabled(enabled: Boolean) {
        if (enabled)
            textViewApprove.enableWithAlpha()
        else textViewApprove.disableWithAlpha()
    }

    /**
     * Keeps the list visible beneath the progress indicator.
     */
    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    /**
     * Confirming resends the same approve view with 2, where the stock approval dialog sends with
     * 1. The dialog is built non-cancelable.
     */
    override fun showValidationError(approveView: OrderApproveView?, message: String) {
        RequireValidationDialog(
            this, message = message, cancelable = false, yesClickAction = {
                presenter.sendOrder(approveView, 2)
            }
        ).show()
    }

    /**
     * The button sends the selected rows with 1. Closing the dialog also removes the progress
     * overlay, so the screen does not stay covered.
     */
    override fun showStockRows(orderApproveList: List<OrderApproveEntity>) {
        val actionButton: String? = getString(R.string.Gonder)
        OrderApproveDialog(
            activity = this,
            listSubEntity = orderApproveList,
            orderApproveInfoText = "",
            onButtonClick = {
                presenter.sendOrder(it, 1)
            }, onClosePress = { dialog ->
                dialog.dismiss()
                dismissProgress()
            },
            actionButton = actionButton
        ).show()
    }

    /**
     * Unlike the stock dialog, the button here hands the approve view to the bulk send.
     */
    override fun showViopRows(orderApproveList: List<OrderApproveEntity>) {
        val actionButton: String? = getString(R.string.Gonder)
        OrderApproveDialog(
            activity = this,
            listSubEntity = orderApproveList,
            orderApproveInfoText = "",
            onButtonClick = {
                presenter.sendBulkOrder(it)
            }, onClosePress = { dialog ->
                dialog.dismiss()
                dismissProgress()
            }, actionButton = actionButton
        ).show()
    }

    /**
     * The status value is forwarded to the list unchanged.
     */
    override fun showItems(orderList: MutableList<ChainOrderItem>, status: Int) {
        recyclerView.setItems(orderList, status)
    }

    /**
     * Only after the dialog is closed does the activity set RESULT_OK with an empty intent and
     * finish, so the caller sees the result once the message is dismissed.
     */
    override fun showSuccessMessage(message: String) {
        showAlertDialog(
            message = message,
            isSuccess = StatusType.SUCCESS,
            onDialogClosed = {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        )
    }
}

// The names this screen uses for members its list, presenter and dialogs declare under other names.
private fun ChainOrderPresenter.getFutureTypeHelper() = getFutureTypeHelperOrNull()

/**
 * Writes the helper straight into the list's property; null passes through as is.
 */
private fun ChainOrderRecyclerView.setFutureTypeHelper(futureTypeHelper: OrderTypeRepository?) {
    this.futureTypeHelper = futureTypeHelper
}

/**
 * Maps the screen's add, edit and close names onto the list's add, order-click and delete
 * listeners.
 */
private fun ChainOrderRecyclerView.setListeners(onAddClicked: () -> Unit, onEditClicked: (Int) -> Unit, onCloseClicked: (Int) -> Unit): Unit =
        setListeners(onAddClickListener = onAddClicked, onOrderClickListener = onEditClicked, onDeleteOrderClickListener = onCloseClicked)

/** The success dialog's result runs once it is closed. */
private fun Activity.showAlertDialog(message: String, isSuccess: StatusType, onDialogClosed: () -> Unit): Dialog =
        showAlertDialog(message = message, statusType = isSuccess, onDismiss = onDialogClosed)

/** The validation dialog: confirming runs yesClickAction. */
private fun RequireValidationDialog(context: Context, message: String, cancelable: Boolean, yesClickAction: () -> Unit): RequireValidationDialog =
        RequireValidationDialog(context, message, cancelable = cancelable, positiveCallback = yesClickAction)
