/*
 * Renders one price step of the chart as its formatted price plus a SingleBarView. The bar gets
 * lanviNo.priceStepMaxAmount as its first value, which is the same for every row of one LanviNo.
 * The adapter supplies the step, the precision and the last-row flag.
 */
package app.lanvino.ui

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.storage.formatNumber
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.core.modulesportal.lanvino.model.LanviNo
import com.mirovel.android.core.modulesportal.lanvino.model.PriceStep
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import cv.SingleBarView

class PriceChartItemViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_price_analysis_chart_item)) {

    private val textViewPrice by lazy { itemView.findViewById<TextView>(R.id.rowLanviNoChartItem_textView_price)!! }

    private val singleBarView by lazy { itemView.findViewById<SingleBarView>(R.id.rowLanviNoChartItem_singleBarView)!! }

    private val viewDivider by lazy { itemView.findViewById<View>(R.id.rowLanviNoChartItem_view_divider)!! }

    @SuppressLint("NewApi")
    fun bind(lanviNo: LanviNo, priceStep: PriceStep, precision: Int, divider: Boolean) {

        textViewPrice.text = priceStep.price.formatNumber(precision)
        singleBarView.setBarDividerWidth(0)
        singleBarView.setTextDividerWidth(0)
        singleBarView.setRightTextWidth(30)
        singleBarView.setTextTypeface(ResourcesCompat.getFont(itemView.context, R.font.sfprodisplay_medium))
        singleBarView.setTextDividerWidth(10)
        singleBarView.setValues(
            lanviNo.priceStepMaxAmount,
            priceStep.askAmountSum,
            priceStep.bidAmountSum,
            priceStep.amountSum.formatNumber(0))
        singleBarView.setTextSize(14)
        if (ThemeManager.isLight()) {
            singleBarView.setTextColor(itemView.context.getResources().getColor(R.color.black))
        } else {
            singleBarView.setTextColor(itemView.context.getResources().getColor(R.color.white))
        }
        singleBarView.invalidate()

        // The adapter passes true only for the last row, which then hides its divider line.
        if (divider) {
            viewDivider.setGone()
        } else {
            viewDivider.setVisible()
        }
    }

}
