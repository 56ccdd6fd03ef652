/*
 * Binds one portfolio row: a color strip, the display code, up to five value columns chosen by key
 * strings, and a detail icon. Columns four and five are optional in the layout, so their keys are
 * ignored when the inflated row lacks those views. Each column's text comes from getDataDisplay
 * for its key. Text is white in the dark theme and black otherwise, and profit/loss columns are
 * tinted by sign. A row tap reports the item, and an icon tap also passes the tapped view.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources2.model.number.FNumber
import app.storage.bindOptionalView
import app.storage.bindView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager

class PortfolioRowViewHolder(
        parent: ViewGroup,
        private val onRowClick: (TebPortfolioItem) -> Unit
) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_portfolio)) {

    private val viewColor by bindView<View>(R.id.rowPortfolio_view_color)
    private val textViewSymbol by bindView<TextView>(R.id.rowPortfolio_textView_symbol)
    private val textViewColumn1 by bindView<TextView>(R.id.rowPortfolio_textView_column1)
    private val textViewColumn2 by bindView<TextView>(R.id.rowPortfolio_textView_column2)
    private val textViewColumn3 by bindView<TextView>(R.id.rowPorfolio_textView_column3)

    private val textViewColumn4 by bindOptionalView<TextView>(R.id.rowPorfolio_textView_column4)
    private val textViewColumn5 by bindOptionalView<TextView>(R.id.rowPorfolio_textView_column5)

    private val imageViewDetail by bindView<ImageView>(R.id.rowPorfolio_imageView_icon)

    fun bind(item: TebPortfolioItem,
             key1: String,
             key2: String,
             key3: String,
             key4: String,
             key5: String,
             optionsCallback: (View, TebPortfolioItem) -> Unit) {
        // Both listeners are set again on every bind because the holder is recycled. Each closure
        // captures the item from the current bind.
        itemView.setOnClickListener {
            onRowClick.invoke(item)
        }
        viewColor.setBackgroundColor(item.color)
        textViewSymbol.text = item.getDisplayCode()
        bindColumn(textViewColumn1, item, key1)
        bindColumn(textViewColumn2, item, key2)
        bindColumn(textViewColumn3, item, key3)
        textViewColumn4?.let { bindColumn(it, item, key4) }
        textViewColumn5?.let { bindColumn(it, item, key5) }
        imageViewDetail.setOnClickListener(PortfolioRowClickListener(optionsCallback, item))
    }

    private fun bindColumn(textView: TextView, item: TebPortfolioItem, columnKey: String) {
        val value = item.getDataDisplay(columnKey)
        // Null, empty and the literal text "null" all show as a blank cell.
        textView.text = if (value.isNullOrEmpty() || value == "null") {
            ""
        } else {
            value
        }
        // The color uses the raw value, with null replaced by an empty string, not the blanked
        // display text.
        textView.setTextColor(textView.context.resolveTextColor(columnKey, value ?: ""))
    }

    // Profit/loss columns are colored by the sign of their value
    private fun Context.resolveTextColor(columnKey: String,
                                         value: String): Int {
        var color = ContextCompat.getColor(
            this,
            if (ThemeManager.isDark) R.color.white else R.color.black
        )
        // Any key containing this substring counts as a profit/loss column.
        if (columnKey.contains("KarZarar")) {
            val amount = FNumber.parse(value).value
            // For example, a parsed amount of -12.5 gives vermillion and 3 gives shamrock. Exactly
            // zero keeps the theme color.
            if (amount < 0) {
                color = ContextCompat.getColor(this, R.color.vermillion)
            } else if (amount > 0) {
                color = ContextCompat.getColor(this, R.color.shamrock)
            }
        }
        return color
    }

    /**
     * Holds the callback and the row's item so the icon click can report both.
     */
    private class PortfolioRowClickListener(
            private val optionsCallback: (View, TebPortfolioItem) -> Unit,
            private val item: TebPortfolioItem) : View.OnClickListener {

        override fun onClick(view: View?) {
            // The clicked view is asserted non-null before it is forwarded with the item.
            optionsCallback.invoke(view!!, item)
        }

    }

}
