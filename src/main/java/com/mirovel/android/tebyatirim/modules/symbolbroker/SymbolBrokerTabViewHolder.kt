/*
 * Builds one broker row by inflating row_symbol_broker_tab into the parent ViewGroup and binding
 * six TextViews by view id through bindView. bind is the only entry point, and it copies string
 * fields of a SymbolBrokerAdapterItem into those views.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R
import theme.TextView

class SymbolBrokerTabViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(viewGroup.inflateChild(R.layout.row_symbol_broker_tab)) {

    private val textViewFirstColumn: TextView by bindView(R.id.rowSymbolBrokerTab_textView_firstColumn)
    private val textViewSecondColumn: TextView by bindView(R.id.rowSymbolBrokerTab_textView_secondColumn)
    private val textViewThirdColumn: TextView by bindView(R.id.rowSymbolBrokerTab_textView_thirdColumn)
    private val textViewFourthColumn: TextView by bindView(R.id.rowSymbolBrokerTab_textView_fourthColumn)
    private val textViewFirstSubColumn: TextView by bindView(R.id.rowSymbolBrokerTab_textView_firstSubColumn)
    private val textViewFourthSubColumn: TextView by bindView(R.id.rowSymbolBrokerTab_textView_fourthSubColumn)

    @SuppressLint("SetTextI18n")
    fun bind(symbolBrokerAdapterItem: SymbolBrokerAdapterItem) {
        textViewFirstColumn.text = symbolBrokerAdapterItem.brokerName
        textViewSecondColumn.text = symbolBrokerAdapterItem.sellLot
        textViewFourthColumn.text = symbolBrokerAdapterItem.netPercentage
        textViewThirdColumn.text = symbolBrokerAdapterItem.netLot
        textViewFirstSubColumn.text = symbolBrokerAdapterItem.buyLot
        textViewFourthSubColumn.text = symbolBrokerAdapterItem.cost
    }
}
