/*
 * Binds one daily-order row in a RecyclerView list: a symbol with an optional chain icon, a status
 * note and three configurable columns. bind takes three data keys. Each column shows either the
 * item's display text or, for buy/sell keys, a coloured side marker, and bind switches which of
 * the column's two views is visible. Row clicks and options clicks report the holder's current
 * adapter position to the callbacks passed in, and the options click also passes the options view.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.storage.isNullOrZero
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setInvisible
import app.ui.helpers.setVisible
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R

/**
 * Both callbacks receive positions, not items, so the adapter has to map each position back to its
 * data.
 */
class DailyOrderViewHolder(
    private val optionsCallback: (position: Int, view: View) -> Unit,
    private val rowCallback: (position: Int) -> Unit,
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_daily_orders)) {


    private val viewColor: View by bindView(R.id.rowDailyOrders_view_color)
    private val textViewSymbol: TextView by bindView(R.id.rowDailyOrders_textView_symbol)
    private val textViewBuySellColumn1: TextView by bindView(R.id.rowDailyOrders_textView_buySellColumn1)
    private val textViewColumn1: TextView by bindView(R.id.rowDailyOrders_textView_column1)
    private val textViewBuySellColumn2: TextView by bindView(R.id.rowDailyOrders_textView_buySellColumn2)
    private val textViewColumn2: TextView by bindView(R.id.rowDailyOrders_textView_column2)
    private val textViewBuySellColumn3: TextView by bindView(R.id.rowDailyOrders_textView_buySellColumn3)
    private val textViewColumn3: TextView by bindView(R.id.rowDailyOrders_textView_column3)
    private val viewOptions: View by bindView(R.id.rowDailyOrders_imageView_options)
    private val textViewStatusExplained: TextView by bindView(R.id.rowDailyOrders_textView_statusExplained)

    init {
        itemView.setOnClickListener {
            // adapterPosition is read at click time, so it follows moves in the list. It can be
            // RecyclerView.NO_POSITION (-1) while the item is being removed, and that value is
            // passed on unchanged.
            rowCallback.invoke(adapterPosition)
        }

        getOptionsView().setOnClickListener {
            optionsCallback.invoke(
                adapterPosition,
                getOptionsView()
            )
        }

        // The colour strip starts hidden. bind only sets its colour and does not change its
        // visibility.
        getColorView().setInvisible()
    }

    /**
     * Every view touched here is set in both branches because holders are recycled. Skipping a
     * reset would leave the previous order's icon, note or column state on screen.
     */
    fun bind(
        item: DisplayableOrder,
        key1: String,
        key2: String,
        key3: String
    ) {
        getColorView().setBackgroundColor(item.getColor())
        // displayCode is shown as given. The chain drawable below sits at the start (left) edge of
        // this text.
        getSymbol().text = item.displayCode
        // The chain icon appears only when isNullOrZero is false for getIcon(). The drawable is
        // always icon_chain, not the value that getIcon() returns.
        if (!item.getIcon().isNullOrZero()) {
            getSymbol().setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_chain,
                0,
                0,
                0
            )
        } else {
            // Passing 0 for all four sides clears any icon left by a recycled chained row.
            getSymbol().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // The note shows only when the "TarihliTip" display value is "Evet" and the raw Status
        // value is the four-letter text "null", not a Kotlin null. Any other pair of values makes
        // the note invisible.
        if (item.getDataDisplay("TarihliTip") == "Evet" && item.getData("Status") == "null") {
            getStatusExplained().text = "Emre dönüşmemiş talimat."
            getStatusExplained().setVisible()
        } else {
            getStatusExplained().setInvisible()
        }
        // Buy/sell keys take the raw getData value, which bindBuySellCell matches against exact
        // codes. Other keys use getDataDisplay. For example, key1 "Side" on a BUY item with value
        // "AL" shows a green "A".
        if (isBuySellKey(key1)) {
            bindBuySellCell(getColumn1(), getBuySellColumn1(), item.getData(key1), item.buySellType)
        } else {
            bindTextCell(getColumn1(), getBuySellColumn1(), item.getDataDisplay(key1))
        }
        if (isBuySellKey(key2)) {
            bindBuySellCell(getColumn2(), getBuySellColumn2(), item.getData(key2), item.buySellType)
        } else {
            bindTextCell(getColumn2(), getBuySellColumn2(), item.getDataDisplay(key2))
        }
        if (isBuySellKey(key3)) {
            bindBuySellCell(getColumn3(), getBuySellColumn3(), item.getData(key3), item.buySellType)
        } else {
            bindTextCell(getColumn3(), getBuySellColumn3(), item.getDataDisplay(key3))
        }
    }

    /**
     * Matching is exact and case-sensitive, so a key of "side" becomes a plain text cell.
     */
    private fun isBuySellKey(key: String): Boolean {
        return key == "AlisSatis" || key == "Side" || key == "AS"
    }

    // Short-sale and similar order types show an abbreviation instead of the plain buy/sell marker.
    private fun bindBuySellCell(
        columnView: TextView,
        buySellView: TextView,
        value: String,
        buySellType: BuySellType
    ) {
        // The column is hidden, the marker shown and its colours reset on every call because the
        // recycled row may have been a text cell or another side before. The raw value stays as
        // the text when no branch replaces it.
        columnView.setGone()
        buySellView.setVisible()
        buySellView.text = value
        buySellView.setTextColor(ContextCompat.getColor(buySellView.context, R.color.grey_blue))
        buySellView.background = null
        when (buySellType) {
            // Six special codes keep the grey marker and get an abbreviation; for example, "ALKAP"
            // becomes "ASK". Any other value on a buy item shows "A" on the shamrock colours.
            BuySellType.BUY -> if (value == "SATAC" || value == "Açığa Satış" || value == "ALKAP" || value == "Açığa Satış Kapama" || value == "ALK" || value == "SATVI") {
                when (value) {
                    "Açığa Satış" -> buySellView.text = "AS"
                    "AL" -> buySellView.text = "AL"
                    "ALK" -> buySellView.text = "ASK"
                    "SAT" -> buySellView.text = "SAT"
                    "ALKAP" -> buySellView.text = "ASK"
                    "SATAC" -> buySellView.text = "AS"
                    "SATVI" -> buySellView.text = "VS"
                    "Açığa Satış Kapama" -> buySellView.text = "ASK"
                }
            } else {
                buySellView.text = "A"
                buySellView.setTextColor(
                    ContextCompat.getColor(
                        buySellView.context,
                        R.color.shamrock
                    )
                )
                buySellView.setBackgroundColor(
                    ContextCompat.getColor(
                        buySellView.context,
                        R.color.shamrock_20
                    )
                )
            }
            // The same six codes get the same handling as on the buy side. Any other value shows
            // "S" on the vermillion colours; for example, "SAT" becomes "S".
            BuySellType.SELL -> if (value == "SATAC" || value == "Açığa Satış" || value == "ALKAP" || value == "Açığa Satış Kapama" || value == "ALK" || value == "SATVI") {
                when (value) {
                    "Açığa Satış" -> buySellView.text = "AS"
                    "AL" -> buySellView.text = "AL"
                    "ALK" -> buySellView.text = "ASK"
                    "SAT" -> buySellView.text = "SAT"
                    "ALKAP" -> buySellView.text = "ASK"
                    "SATAC" -> buySellView.text = "AS"
                    "SATVI" -> buySellView.text = "VS"
                    "Açığa Satış Kapama" -> buySellView.text = "ASK"
                }
            } else {
                buySellView.text = "S"
                buySellView.setTextColor(
                    ContextCompat.getColor(
                        buySellView.context,
                        R.color.vermillion
                    )
                )
                buySellView.setBackgroundColor(
                    ContextCompat.getColor(
                        buySellView.context,
                        R.color.vermillion_20
                    )
                )
            }
            // OTHER keeps the plain colours; a listed value is shortened, such as "SATVI" to "VS".
            // An unknown code keeps its raw text.
            BuySellType.OTHER -> when (value) {
                "Açığa Satış" -> buySellView.text = "AS"
                "AL" -> buySellView.text = "AL"
                "ALK" -> buySellView.text = "ASK"
                "SAT" -> buySellView.text = "SAT"
                "ALKAP" -> buySellView.text = "ASK"
                "SATAC" -> buySellView.text = "AS"
                "SATVI" -> buySellView.text = "VS"
                "Açığa Satış Kapama" -> buySellView.text = "ASK"
            }
            // An open sale is shown as "AS", like "SATAC" on the sell side.
            BuySellType.OPEN_SALE -> buySellView.text = "AS"
        }
    }

    /**
     * This swaps visibility the opposite way from bindBuySellCell. A null value leaves the column
     * empty, since TextView treats null text as empty.
     */
    private fun bindTextCell(columnView: TextView, buySellView: TextView, value: String?) {
        columnView.setVisible()
        buySellView.setGone()
        columnView.text = value
    }

    private fun getBuySellColumn1(): TextView {
        return textViewBuySellColumn1
    }

    private fun getBuySellColumn2(): TextView {
        return textViewBuySellColumn2
    }

    private fun getBuySellColumn3(): TextView {
        return textViewBuySellColumn3
    }

    private fun getColumn1(): TextView {
        return textViewColumn1
    }

    private fun getColumn2(): TextView {
        return textViewColumn2
    }

    private fun getColumn3(): TextView {
        return textViewColumn3
    }

    private fun getStatusExplained(): TextView {
        return textViewStatusExplained
    }

    private fun getSymbol(): TextView {
        return textViewSymbol
    }

    private fun getColorView(): View {
        return viewColor
    }

    private fun getOptionsView(): View {
        return viewOptions
    }

}
