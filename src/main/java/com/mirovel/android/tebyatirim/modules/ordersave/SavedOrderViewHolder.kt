/*
 * Renders one saved-order row. The holder inflates row_saved_order and binds its views, then on
 * each bind fills the symbol, side label, amount, price and entry time. Clicks go out as adapter
 * positions, which the adapter turns into items. The checkbox state is asked of contains rather
 * than stored on the row.
 */
package com.mirovel.android.tebyatirim.modules.ordersave

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.storage.formatNumber
import app.ui.helpers.inflateChild
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.setBackgroundResourceThemed

internal class SavedOrderViewHolder(parent: ViewGroup,
                                    private val onClick: (Int) -> Unit,
                                    private val onClickOptions: (Int, View) -> Unit,
                                    private val contains: (StockSavedOrder) -> Boolean) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_saved_order)) {

    private val viewCheckBoxContainer: View by bindView(R.id.rowSavedOrder_frameLayout_checkBoxContainer)
    private val viewCheckBox: View by bindView(R.id.rowSavedOrder_view_checkBox)
    private val textViewSymbol: TextView by bindView(R.id.rowSavedOrder_textView_symbol)
    private val textViewColumn1: TextView by bindView(R.id.rowSavedOrder_textView_column1)
    private val textViewColumn2: TextView by bindView(R.id.rowSavedOrder_textView_column2)
    private val textViewColumn3: TextView by bindView(R.id.rowSavedOrder_textView_column3)
    private val imageViewOptions: ImageView by bindView(R.id.rowSavedOrder_view_options)
    private val textViewTime: TextView by bindView(R.id.rowSavedOrder_textView_time)

    /**
     * Listeners are set once per holder, not on each bind. They read adapterPosition when clicked,
     * so a recycled holder reports whichever row it shows at that time.
     */
    init {
        viewCheckBoxContainer.setOnClickListener { onClick(adapterPosition) }
        imageViewOptions.setOnClickListener { onClickOptions(adapterPosition, imageViewOptions) }
    }

    /**
     * Runs on every bind of a recycled holder, so each view is set again here. For example, the
     * checkbox is redrawn from contains(item) each time instead of keeping the previous row's
     * look.
     */
    fun bind(item: StockSavedOrder) {
        textViewSymbol.text = item.symbol.displayCode

        // Light and dark theme variants of the checkbox drawable
        if (contains(item)) {
            viewCheckBox.setBackgroundResourceThemed(R.drawable.ic_checkbox_active_light, R.drawable.ic_checkbox_active_dark2)
        } else {
            viewCheckBox.setBackgroundResourceThemed(R.drawable.shape_alert_check_box_unchecked_light, R.drawable.shape_check_box_unchecked_slate)
        }

        // BUY gets a green-toned label. SELL and OPEN_SALE share the red-toned colours but use
        // different letters. Any other type clears the text and sets both colours to 0, which is
        // fully transparent, so no label is left over from a reused row.
        if (item.buySellType == BuySellType.BUY) {
            textViewColumn1.text = "A"
            textViewColumn1.setTextColor(ContextCompat.getColor(textViewColumn1.context, R.color.shamrock))
            textViewColumn1.setBackgroundColor(ContextCompat.getColor(textViewColumn1.context, R.color.shamrock_20))
        } else if (item.buySellType == BuySellType.SELL) {
            textViewColumn1.text = "S"
            textViewColumn1.setTextColor(ContextCompat.getColor(textViewColumn1.context, R.color.vermillion))
            textViewColumn1.setBackgroundColor(ContextCompat.getColor(textViewColumn1.context, R.color.vermillion_20))
        } else if (item.buySellType == BuySellType.OPEN_SALE) {
            textViewColumn1.text = "AS"
            textViewColumn1.setTextColor(ContextCompat.getColor(textViewColumn1.context, R.color.vermillion))
            textViewColumn1.setBackgroundColor(ContextCompat.getColor(textViewColumn1.context, R.color.vermillion_20))
        } else {
            textViewColumn1.text = ""
            textViewColumn1.setTextColor(0)
            textViewColumn1.setBackgroundColor(0)
        }

        // The amount is formatted with 0 decimals and the price with 3.
        textViewColumn2.text = item.amount.formatNumber(0)
        textViewColumn3.text = item.price.formatNumber(3)

        // A null entry date yields an empty string, so a reused row never shows an older row's
        // time.
        textViewTime.text = item.entryDate?.format("hh:mm:ss") ?: ""
    }

}
