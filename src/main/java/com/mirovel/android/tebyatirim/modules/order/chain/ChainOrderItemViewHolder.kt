/*
 * Binds one chained-order entry to an inflated list row, showing its instrument code, amount,
 * price and order type. The row is colored green-like for buys and red-like for everything else.
 * The order type name is looked up through the optional resolver: by key for contract orders, by
 * SID for stock orders. Row taps and delete-icon taps report the bound position to the owner
 * through the optional callbacks.
 */
package com.mirovel.android.tebyatirim.modules.order.chain

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.core.content.ContextCompat
import app.storage.formatNumber
import app.ui.helpers.setInvisible
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository

/**
 * The callbacks and the resolver may all be null; a null callback makes the tap a no-op, and a
 * null resolver leaves the order type text null.
 */
class ChainOrderItemViewHolder(
    parent: ViewGroup,
    val onRowClick: ((Int) -> Unit)?,
    val onDeleteClick: ((Int) -> Unit)?,
    private val orderTypeResolver: OrderTypeRepository?
) : BaseChainViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.row_chainorder_order, parent, false)
) {

    /**
     * Each view is looked up on first access only, and the !! throws if the inflated layout lacks
     * the id.
     */
    private val linearLayoutContainer by lazy {
        itemView.findViewById<LinearLayout>(R.id.rowChainOrderOrder_linearLayout_container)!!
    }

    private val textViewStockCode by lazy {
        itemView.findViewById<TextView>(R.id.rowChainOrderOrder_textView_stockCode)!!
    }

    private val textViewAmount by lazy {
        itemView.findViewById<TextView>(R.id.rowChainOrderOrder_textView_amount)!!
    }

    private val textViewAmountValue by lazy {
        itemView.findViewById<TextView>(R.id.rowChainOrderOrder_textView_amountValue)!!
    }

    private val textViewPrice by lazy {
        itemView.findViewById<TextView>(R.id.rowChainOrderOrder_textView_price)!!
    }

    private val textViewPriceValue by lazy {
        itemView.findViewById<TextView>(R.id.rowChainOrderOrder_textView_priceValue)!!
    }

    private val textViewOrderType by lazy {
        itemView.findViewById<TextView>(R.id.rowChainOrderOrder_textView_orderType)!!
    }

    private val imageViewDeleteOrder by lazy {
        itemView.findViewById<ImageView>(R.id.rowChainOrderOrder_imageView_deleteOrder)!!
    }

    private val viewDivider by lazy {
        itemView.findViewById<View>(R.id.rowChainOrderOrder_view_divider)!!
    }

    /**
     * Listeners are replaced on every bind and capture the position passed here, so a moved row
     * reports its old index until it is bound again.
     */
    fun bind(chainOrderItem: ChainOrderItem, position: Int) {
        linearLayoutContainer.setOnClickListener {
            onRowClick?.invoke(position)
        }

        // The first entry in the chain cannot be deleted, so its icon is hidden. Other rows set
        // VISIBLE explicitly because a recycled holder may still carry the hidden state.
        if (position == 0) {
            imageViewDeleteOrder.setInvisible()
        } else {
            imageViewDeleteOrder.visibility = View.VISIBLE
        }

        imageViewDeleteOrder.setOnClickListener {
            onDeleteClick?.invoke(position)
        }

        // Stock rows show the stock's display code; otherwise the contract display code is used,
        // which may itself be null.
        textViewStockCode.text = chainOrderItem.tradeStock?.displayCode
            ?: chainOrderItem.tradeContractDisplayCode

        textViewAmountValue.text = formatNumber(chainOrderItem.amount, 0)

        // A contract code takes precedence over a stock. If neither is set, the order type and
        // price texts are not touched in this call.
        if (chainOrderItem.tradeContractCode != null) {
            val viopOrderType = orderTypeResolver
                ?.findViopOrderTypeByKey(chainOrderItem.orderTypeId)


            textViewOrderType.text = viopOrderType?.name
            // Contract prices fall back to 3 decimals when no digit count is given, e.g. 12.5
            // formats with three fraction digits.
            textViewPriceValue.text = formatNumber(
                chainOrderItem.price,
                chainOrderItem.tradeContractDigitCount ?: 3
            )

        } else if (chainOrderItem.tradeStock != null) {
            // Stock order types are matched by SID rather than by key, using the same orderTypeId.
            val stockOrderType = orderTypeResolver
                ?.findStockOrderTypeBySid(chainOrderItem.orderTypeId)

            textViewOrderType.text = stockOrderType?.name
            textViewPriceValue.text = formatNumber(
                chainOrderItem.price,
                chainOrderItem.tradeStock!!.digitCount
            )
        }

        // Any value other than BUY, null included, takes the vermillion palette. Both branches set
        // every view, so recycled rows never keep the other side's colors.
        if (chainOrderItem.buySellType == BuySellType.BUY) {
            textViewStockCode.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.shamrock))
            textViewAmount.setTextColor(ContextCompat.getColor(itemView.context, R.color.shamrock))
            textViewAmountValue.setTextColor(ContextCompat.getColor(itemView.context, R.color.shamrock))
            textViewPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.shamrock))
            textViewPriceValue.setTextColor(ContextCompat.getColor(itemView.context, R.color.shamrock))
            textViewOrderType.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.shamrock_10))
            viewDivider.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.shamrock_30))
            textViewOrderType.setTextColor(ContextCompat.getColor(itemView.context, R.color.shamrock))
        } else {
            textViewStockCode.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.vermillion))
            textViewAmount.setTextColor(ContextCompat.getColor(itemView.context, R.color.vermillion))
            textViewAmountValue.setTextColor(ContextCompat.getColor(itemView.context, R.color.vermillion))
            textViewPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.vermillion))
            textViewPriceValue.setTextColor(ContextCompat.getColor(itemView.context, R.color.vermillion))
            textViewOrderType.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.vermillion_10))
            viewDivider.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.vermillion_30))
            textViewOrderType.setTextColor(ContextCompat.getColor(itemView.context, R.color.vermillion))
        }
    }
}
