/*
 * Sets up a three-column grid with the snake adapter and the arrow decoration, and passes items,
 * listeners and the type helper through to the adapter.
 */
package com.mirovel.android.tebyatirim.modules.order.chain

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import theme.RecyclerView

class ChainOrderRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * The same span is given to the adapter, the layout manager and the decoration, which keeps
     * their row and column logic in step.
     */
    val chainOrderAdapter: ChainOrderAdapter = ChainOrderAdapter(SPAN_COUNT)
    var futureTypeHelper: OrderTypeRepository? = null
        set(value) {
            chainOrderAdapter.setFutureTypeHelper(value)
        }

    init {
        layoutManager = GridLayoutManager(context, SPAN_COUNT)
        addItemDecoration(ChainOrderItemDecoration(context, SPAN_COUNT))
        adapter = chainOrderAdapter
    }

    fun setItems(items: List<ChainOrderItem>, displayLimit: Int) {
        chainOrderAdapter.setItems(items, displayLimit)
    }

    fun setListeners(
        onAddClickListener: () -> Unit,
        onOrderClickListener: (orderId: Int) -> Unit,
        onDeleteOrderClickListener: (orderId: Int) -> Unit
    ) {
        chainOrderAdapter.setListeners(onAddClickListener, onOrderClickListener, onDeleteOrderClickListener)
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}
