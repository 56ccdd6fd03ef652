/*
 * Activity that lists saved stock orders and lets the user add, edit, delete, select and send
 * them, with a presenter built lazily from a component builder that receives this activity as its
 * view. The presenter drives the screen through the overridden callbacks: showOrders fills the
 * adapter or shows an empty message, setLoading toggles the send and delete buttons, showProgress
 * and dismissProgress switch the state layout, and showOptions opens an approval dialog. The add
 * and edit screens are opened for a result, and the list is reloaded when that result arrives.
 * onCreate ends with presenter.refresh() to trigger the first load.
 */
package com.mirovel.android.tebyatirim.modules.ordersave

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import app.ui.helpers.disableWithAlpha
import app.ui.helpers.enableWithAlpha
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveDialog
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DetailEditDeletePopup
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout

class StockSavedOrderListActivity : BaseActivity(), StockSavedOrderDependencies {

    private val tebToolbar by bindView<TebToolbar>(R.id.activityStockSavedOrderList_tebToolbar)
    private val stateLayout by bindView<StateLayout>(R.id.activityStockSavedOrderList_stateLayout)
    private val recyclerView by bindView<RecyclerView>(R.id.activityStockSavedOrderList_recyclerView)

    private val viewAdd by bindView<View>(R.id.activityStockSavedOrderList_textView_add)
    private val viewSend by bindView<View>(R.id.activityStockSavedOrderList_textView_send)
    private val viewDelete by bindView<View>(R.id.activityStockSavedOrderList_textView_delete)

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    /**
     * Only asks the adapter to redraw; it does not replace or empty the adapter's items itself.
     */
    override fun clearOrders() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Despite the parameter name, true enables the send and delete buttons and false dims and
     * disables them; the add button is never changed here.
     */
    override fun setLoading(enabled: Boolean) {
        if (enabled) {
            viewSend.enableWithAlpha()
            viewDelete.enableWithAlpha()
        } else {
            viewSend.disableWithAlpha()
            viewDelete.disableWithAlpha()
        }
    }

    /**
     * Built on first access, which happens in onCreate or in an adapter callback, whichever comes
     * first.
     */
    private val presenter by lazy {
        StockSavedOrderDataComponentImpl.builder()
                .view(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    /**
     * Item taps toggle selection in the presenter, and contains asks the presenter whether an item
     * is selected, so selection state is kept by the presenter rather than the adapter.
     */
    private val adapter by lazy {
        SavedOrderAdapter(
                onClick = { presenter.toggleSelection(it) },
                onClickOptions = { order, v ->
                    DetailEditDeletePopup(this, order) {

                        setRemoveCallback {
                            presenter.deleteSavedOrder(it)
                        }

                        setEditCallback {
                            // The list is reloaded only when the edit screen's result emits;
                            // errors are ignored by the empty handler.
                            startActivityForResultSingle(SavedOrderModifyActivity.createIntent(this@StockSavedOrderListActivity, it))
                                    .subscribe({
                                        presenter.loadSavedOrders()
                                    }, {})
                        }

                    }.showAtAnchor(v)
                },
                contains = { presenter.containsSelected(it) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_saved_order_list)

        tebToolbar.apply {
            setLeftIconToBack()
            setToolbarTitle("Park Emirler")
        }

        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@StockSavedOrderListActivity)
            adapter = this@StockSavedOrderListActivity.adapter
        }


        viewAdd.setOnClickListener {
            // As with editing, a successful result reloads the list and errors are ignored.
            startActivityForResultSingle(SavedOrderAddActivity.createIntent(this))
                    .subscribe({
                        presenter.loadSavedOrders()
                    }, {})
        }

        //send orders
        viewSend.setOnClickListener {
            presenter.showApproveItems()
        }

        viewDelete.setOnClickListener {
            presenter.deleteAllSavedOrders()
        }

        // Starts the initial load; the presenter then reports back through showProgress,
        // showOrders and the other view callbacks.
        presenter.refresh()
    }

    /**
     * An empty list only shows a message in the state layout; setItems is not called, so the
     * adapter keeps whatever items it held before.
     */
    override fun showOrders(list: List<StockSavedOrder>) {
        if (list.isEmpty()) {
            stateLayout.showMessage().setMessageText("Kaydedilmiş Park Emriniz Bulunmamaktadır.")
        } else {
            adapter.apply {
                setItems(list)
            }
        }
    }

    /**
     * The nullable order is passed unchanged to approveOrder together with the entity chosen in
     * the dialog.
     */
    override fun showOptions(list: List<OrderApproveEntity>, order: StockSavedOrder?) {
        OrderApproveDialog(
                this,
                list,
                "",
                onSendClick = {
                    presenter.approveOrder(it, order)
                },
                title = "Park Emirleri İlet"
        ).show()
    }
}
