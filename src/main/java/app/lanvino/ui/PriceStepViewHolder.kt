/*
 * Binds one price step row. It uses the same layout as the summary row but fills those fields with
 * the step price, its amount, its share of the total amount, and its bid and ask amounts. The
 * divider under the row is shown except on the last step.
 */
package app.lanvino.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.storage.formatNumber
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.core.modulesportal.lanvino.model.LanviNo
import com.mirovel.android.core.modulesportal.lanvino.model.PriceStep
import com.mirovel.android.tebyatirim.R

class PriceStepViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_price_analysis_item)) {

    private val textViewWeightedAverage: TextView by bindView(R.id.rowLanviNoItem_textView_weightedAverage)
    private val textViewTotalAmount: TextView by bindView(R.id.rowLanviNoItem_textView_totalAmount)
    private val textViewBuySellRatio: TextView by bindView(R.id.rowLanviNoItem_textView_buySellRatio)
    private val textViewBidAverage: TextView by bindView(R.id.rowLanviNoItem_textView_bidAverage)
    private val textViewAskAverage: TextView by bindView(R.id.rowLanviNoItem_textView_askAverage)
    private val viewDivider: View by bindView(R.id.rowLanviNoItem_view_divider)

    fun bind(lanviNo: LanviNo, priceStep: PriceStep, digits: Int, isLast: Boolean) {

        textViewWeightedAverage.text = priceStep.price.formatNumber(digits)
        textViewTotalAmount.text = priceStep.amountSum.formatNumber(0)
        textViewBuySellRatio.text = "%" + (priceStep.amountSum.toDouble() / lanviNo.totalAmount * 100).formatNumber(2)
        // Here the bid and ask fields hold summed amounts, not average prices, so they use 0
        // decimals.
        textViewBidAverage.text = priceStep.bidAmountSum.formatNumber(0)
        textViewAskAverage.text = priceStep.askAmountSum.formatNumber(0)

        // The adapter passes isLast true only for the final position, so only that row drops its
        // divider.
        if (isLast) viewDivider.setGone() else viewDivider.setVisible()
    }
}
