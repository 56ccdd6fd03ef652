/*
 * Builds one broker row from the row layout and fills it from a BrokerItem. The swatch and the
 * four text views are bound to their ids. bind then writes the broker name, the net amount in the
 * net-amount value format, the percentage with two digits and the cost with three, and paints the
 * swatch with the broker's colour.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shared.lib.model.api.symbol.broker.BrokerItem
import app.core.lib.data.market.symbol.broker.ValueFormat
import app.resources2.model.number.FNumber
import app.storage.bindView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R
import theme.TextView

class SymbolBrokerViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(viewGroup.inflateChild(R.layout.row_symbol_broker_chart)) {

    /**
     * This is the colour swatch. Only its background colour is set, in bind.
     */
    private val view: View by bindView(R.id.cellBrokerDistribution_imageView_color)

    private val textView_name: TextView by bindView(R.id.rowSymbolBrokerChart_textView_name)
    private val textView_value: TextView by bindView(R.id.rowSymbolBrokerChart_textView_value)
    private val textView_percentage: TextView by bindView(R.id.rowSymbolBrokerChart_textView_percentage)
    private val textView_cost: TextView by bindView(R.id.rowSymbolBrokerChart_textView_cost)

    @SuppressLint("SetTextI18n")
    fun bind(symbolBrokerSingleItem: BrokerItem) {
        textView_name.text = symbolBrokerSingleItem.brokerName
        // apply configures the FNumber itself, so toString reads the value format or digit count set
        // on it.
        textView_value.text = FNumber.from(symbolBrokerSingleItem.netAmount).apply {
            setFormat(ValueFormat.NET_AMOUNT.format)
        }.toString()
        textView_percentage.text = FNumber.from(symbolBrokerSingleItem.percentage).apply {
            setDigitCount(2)
        }.toString()
        textView_cost.text = FNumber.from(symbolBrokerSingleItem.cost).apply {
            setDigitCount(3)
        }.toString()
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" gives
        // opaque red. An unparseable string throws IllegalArgumentException, and the row is left
        // partly bound.
        view.setBackgroundColor(Color.parseColor(symbolBrokerSingleItem.color))
    }
}
