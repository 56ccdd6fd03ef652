/*
 * Feeds a snake-shaped grid. Data runs left to right on even rows and right to left on odd rows,
 * followed by an add row while the data is below the display limit. toDataIndex maps positions to
 * data indices, and both getItemViewType and onBindViewHolder rely on it. getItemCount pads a
 * partly filled reversed row so that its rightmost cell exists. Listeners and the type helper are
 * handed to holders as they are created, so set them before items appear.
 */
package com.mirovel.android.tebyatirim.modules.order.chain

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository

class ChainOrderAdapter(private val span: Int) : RecyclerView.Adapter<BaseChainViewHolder>() {
    private var onAddClickListener: (() -> Unit)? = null
    private var onOrderClickListener: ((orderId: Int) -> Unit)? = null
    private var onDeleteOrderClickListener: ((orderId: Int) -> Unit)? = null
    private var futureTypeHelper: OrderTypeRepository? = null
    private val items = mutableListOf<ChainOrderItem>()
    /**
     * The add row is shown only while the item count is below this limit; setItems replaces it.
     */
    private var displayLimit = 4
    private var showAddRowView = true

    private fun getDisplayCount(): Int {
        return if (showAddRowView && getDataSize() < displayLimit) getDataSize() + 1 else getDataSize()
    }

    fun setFutureTypeHelper(futureTypeHelper: OrderTypeRepository?) {
        this.futureTypeHelper = futureTypeHelper
    }

    // A partly filled reversed row is padded up to a full row
    override fun getItemCount(): Int {

        // With span 3, a display count of 4 gives 4 % 6 = 4 > 3, so the count becomes 4 + 3 - 1 =
        // 6, because data index 3 sits at position 5 of the reversed row. A reversed row that is
        // exactly full, or a partly filled forward row, needs no padding.
        if (getDisplayCount() % (span * 2) > span) {
            return getDisplayCount() + span - getDisplayCount() % span
        } else {
            return getDisplayCount()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Padding positions map to indices past the data and the add row, so they become empty
        // cells.
        return if (toDataIndex(position) < getDataSize()) TYPE_ITEM
        else if (toDataIndex(position) == getDataSize() && toDataIndex(position) < displayLimit && showAddRowView) TYPE_ADD
        else TYPE_EMPTY
    }

    fun setItems(data: List<ChainOrderItem>, displayLimit: Int) {
        items.clear()
        items.addAll(data)
        this.displayLimit = displayLimit
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseChainViewHolder {
        return when (viewType) {
            TYPE_ITEM -> ChainOrderItemViewHolder(parent, onOrderClickListener, onDeleteOrderClickListener, futureTypeHelper)
            TYPE_ADD -> AddRowViewHolder(parent, onAddClickListener)
            else -> EmptyChainOrderViewHolder(parent)
        }
    }


    // Every second row runs right to left, so its positions map to data indices in reverse
    private fun toDataIndex(position: Int) = if ((position % (span * 2)) >= span) ((position / span) * span) + span - 1 - (position % span) else position

    private fun getDataSize() = items.size

    override fun onBindViewHolder(holder: BaseChainViewHolder, position: Int) {
        when (holder) {
            is ChainOrderItemViewHolder -> holder.bind(items[toDataIndex(position)], toDataIndex(position))
        }
    }


    fun setListeners(
        onAddClickListener: () -> Unit,
        onOrderClickListener: (orderId: Int) -> Unit,
        onDeleteOrderClickListener: (orderId: Int) -> Unit
    ) {
        this.onAddClickListener = onAddClickListener
        this.onOrderClickListener = onOrderClickListener
        this.onDeleteOrderClickListener = onDeleteOrderClickListener
    }

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_ADD = 1
        private const val TYPE_EMPTY = 2
    }
}
