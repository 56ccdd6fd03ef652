/*
 * Binds the summary row of a price analysis: the weighted average, total amount, bid/ask ratio,
 * and weighted bid and ask averages of the whole LanviNo. It reuses the price step row layout, so
 * the same five text fields carry summary values here. Its divider is always hidden.
 */
package app.lanvino.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.storage.formatNumber
import app.storage.isNullOrZeroOrNaN
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import com.mirovel.android.core.modulesportal.lanvino.model.LanviNo
import com.mirovel.android.tebyatirim.R

class LanviNoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_price_analysis_item)) {

    private val textViewWeightedAverage: TextView by bindView(R.id.rowLanviNoItem_textView_weightedAverage)
    private val textViewTotalAmount: TextView by bindView(R.id.rowLanviNoItem_textView_totalAmount)
    private val textViewBuySellRatio: TextView by bindView(R.id.rowLanviNoItem_textView_buySellRatio)
    private val textViewBidAverage: TextView by bindView(R.id.rowLanviNoItem_textView_bidAverage)
    private val textViewAskAverage: TextView by bindView(R.id.rowLanviNoItem_textView_askAverage)
    private val viewDivider: View by bindView(R.id.rowLanviNoItem_view_divider)

    fun bind(lanviNo: LanviNo, digits: Int) {
        // A null, zero or NaN average is shown as 0.0 formatted to the given digits, so the row
        // never shows blank or NaN text.
        textViewWeightedAverage.text = (lanviNo.weightedAveragePrice.takeIf { !it.isNullOrZeroOrNaN() } ?: 0.0).formatNumber(digits)
        // Amounts are formatted with no decimals.
        textViewTotalAmount.text = lanviNo.totalAmount.formatNumber(0)
        // The ratio gets the same null, zero or NaN fallback, but always uses 2 decimals and a "%"
        // prefix.
        textViewBuySellRatio.text = "%" + (lanviNo.bidAskRatio.takeIf { !it.isNullOrZeroOrNaN() } ?: 0.0).formatNumber(2)
        textViewBidAverage.text = (lanviNo.weightedAverageBidPrice.takeIf { !it.isNullOrZeroOrNaN() } ?: 0.0).formatNumber(digits)
        textViewAskAverage.text = (lanviNo.weightedAverageAskPrice.takeIf { !it.isNullOrZeroOrNaN() } ?: 0.0).formatNumber(digits)
        viewDivider.setGone()
    }
}
