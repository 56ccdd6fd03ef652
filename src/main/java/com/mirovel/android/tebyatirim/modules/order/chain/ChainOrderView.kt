/*
 * Screen contract that the chain-order presenter drives. It extends SearchView with calls to
 * redraw the list, show stock or VIOP confirmation rows, open editors and report outcomes.
 */
package com.mirovel.android.tebyatirim.modules.order.chain

import app.common.OrderSource
import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView

interface ChainOrderView : SearchView {
fun showItems(orders: MutableList<ChainOrderItem>, maxRows: Int)

fun showViopRows(orders: List<OrderApproveEntity>)

fun showStockRows(orders: List<OrderApproveEntity>)

fun showItemEdit(item: ChainOrderItem, index: Int)

fun setRemoveEnabled(isEnabled: Boolean)

fun showEditForm(type: OrderSource, item: ChainOrderItem, index: Int)

/**
 * approveView may be null when the chain was sent without a confirmation step.
 */
fun showValidationError(approveView: OrderApproveView?, message: String)

fun showSuccessMessage(message: String)

}
