/*
 * Full-screen dialog that lists the order rows to approve and returns the user's choice through
 * callbacks. OrderApproveListLoader gets this dialog as its view, builds the rows from the
 * entities, message and update values, and calls back into showSubItems and the loading and
 * message methods; the adapter turns those rows into views. The loader and adapter are lazy, so
 * nothing is built before onCreate, which sets the content view before any bound view is touched.
 */
package com.mirovel.android.tebyatirim.modules.order.approve

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import com.mirovel.android.tebyatirim.uikit.StatusType
import cv.StateLayout

/**
 * Both callbacks receive the dialog itself, and the default onCancel only dismisses it.
 */
class OrderApproveDialog(context: Context,
                         private val entities: List<OrderApproveEntity>,
                         private val message: String,
                         private val onSendClick: (OrderApproveView) -> Unit,
                         private val onCancel: (OrderApproveView) -> Unit = { it.dismiss() },
                         private val title: String = "Emir Onay",
                         private val buttonText: String = "Gönder",
                         private val updateValues: List<Pair<String, String>>? = null) : Dialog(context, R.style.TebFullScreenDialog), OrderApproveView {

    // These ids belong to the dialog_order_approve layout that onCreate sets as content.
    private val textViewTitle by bindView<TextView>(R.id.dialogOrderApprove_textView_title)
    private val textViewCancel by bindView<TextView>(R.id.dialogOrderApprove_textView_cancel)
    private val recyclerView by bindView<RecyclerView>(R.id.dialogOrderApprove_recyclerView)
    private val textViewSave by bindView<TextView>(R.id.dialogOrderApprove_textView_save)
    private val stateLayout by bindView<StateLayout>(R.id.dialogOrderApprove_stateLayout)

    /**
     * The dialog under the argument names the chain-order screen uses; a null button text keeps
     * the default "Gönder".
     */
    constructor(activity: Context, listSubEntity: List<OrderApproveEntity>, orderApproveInfoText: String,
                onButtonClick: (OrderApproveView) -> Unit, onClosePress: (OrderApproveView) -> Unit,
                actionButton: String?) :
            this(activity, listSubEntity, orderApproveInfoText, onButtonClick, onClosePress,
                 buttonText = actionButton ?: "Gönder")

    /**
     * The dialog under the argument names the saved-order edit screen uses: the rows, the message,
     * the approve action and the approve button text.
     */
    constructor(context: Context, confirmations: List<OrderApproveEntity>, criterionMessage: String,
                onApprove: (OrderApproveView) -> Unit, approveText: String,
                updateValues: List<Pair<String, String>>?) :
            this(context, confirmations, criterionMessage, onApprove, buttonText = approveText,
                 updateValues = updateValues)

    // The row loader is built lazily, so it is first created when onCreate calls load().
    private val presenter by lazy { OrderApproveListLoader(this, entities, message, updateValues) }
    // One adapter instance is kept, so showSubItems always updates the list that onCreate
    // attached.
    private val adapter by lazy { OrderApproveAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_order_approve)

        // The cancel text does not close the dialog on its own, so a custom onCancel must call
        // dismiss for it to close.
        textViewCancel.setOnClickListener { onCancel(this) }
        setOnCancelListener { onCancel(this) }
        textViewSave.setOnClickListener { onSendClick(this) }

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        textViewTitle.text = title
        textViewSave.text = buttonText

        // The loader starts only after the adapter is attached, so rows it sends through
        // showSubItems have a list to go into.
        presenter.load()
    }

    override fun showSubItems(items: List<OrderApproveItem>) {
        adapter.setItems(items)
    }

    // Disables the send button and lays a progress view over the rows.
    override fun hideLoading() {
        setButtonsEnabled(false)

        stateLayout.showProgressOverContent()
    }

    // Enables the send button again and shows the rows without the progress view.
    override fun showLoading() {
        setButtonsEnabled(true)
        stateLayout.showContent()
    }

    // Enables the button again and shows the given text in the state layout's message view.
    override fun showApproveMessage(message: String, statusType: StatusType?) {
        setButtonsEnabled(true)
        stateLayout.showMessage().setMessageText(message)

    }

    // The throwable is turned into user text by ExceptionMessages.describeThrowable and shown in
    // the same message view as an approve message.
    override fun showError(throwable: Throwable) {
        setButtonsEnabled(true)
        stateLayout.showMessage().setMessageText(ExceptionMessages.describeThrowable(throwable))
    }

    // Enabled, clickable and focusable are set together, so a disabled button can be neither
    // tapped nor reached by focus.
    private fun setButtonsEnabled(enabled: Boolean) {
        textViewSave.isEnabled = enabled
        textViewSave.isClickable = enabled
        textViewSave.isFocusable = enabled
    }

    companion object

}
