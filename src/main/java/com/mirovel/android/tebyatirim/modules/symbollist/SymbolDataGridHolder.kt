/*
 * Fills one grid-style row of a symbol list with the code, update time, the "las" value, the daily
 * percentage, a direction arrow, a sparkline and a background tinted by the daily change. It
 * extends SymbolDataBaseHolder with the grid row layout and passes the listener and the four
 * expand/collapse lambdas through to it. bind calls the base bind first and then writes this row's
 * own views, which are looked up lazily through bindView. Expanding and collapsing do nothing in
 * this row, and a tap on the row sends the item to the listener's onItemClicked.
 */
package com.mirovel.android.tebyatirim.modules.symbollist

import android.graphics.drawable.TransitionDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import app.storage.bindView
import app.resources2.type.MessageType

import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.MiniLineChartView
import com.mirovel.android.tebyatirim.uikit.theme.ThemeHelper

import theme.LinearLayout

class SymbolDataGridHolder(
    parent: ViewGroup,
    symbolDataItemCallback: SymbolDataItemListener,
    onHolderExpand: (SymbolDataBaseHolder, SymbolDataItem) -> Unit,
    onShortcutExpand: (SymbolDataBaseHolder) -> Unit,
    onHolderCollapse: (SymbolDataBaseHolder, SymbolDataItem) -> Unit,
    onShortcutCollapse: (SymbolDataBaseHolder) -> Unit
) : SymbolDataBaseHolder(
    parent,
    R.layout.row_symbol_data_grid,
    symbolDataItemCallback,
    onHolderExpand,
    onShortcutExpand,
    onHolderCollapse,
    onShortcutCollapse
) {

    /**
     * Keeps the constructor's listener so that the public symbolDataItemCallback getter can return
     * it.
     */
    private val callback = symbolDataItemCallback

    /**
     * Every view is written on each call, including the fallback arrow, so nothing is left over
     * from an item bound to this view earlier.
     */
    override fun bind(symbolDataItem: SymbolDataItem, sparklineDataList: List<HistoricalPoint>?) {
        super.bind(symbolDataItem, sparklineDataList)

        textView_symbolCode.text = symbolDataItem.displayCode
        textView_updateTime.text = symbolDataItem.lastUpdate
        textView_firstColumn.text = symbolDataItem.getData("las")
        // The percentage is shown after a leading % sign, so "1.25" is shown as "%1.25".
        textView_secondColumn.text = "%" + symbolDataItem.percentageDailyDifference
        val dailyChangeDirection = symbolDataItem.dailyChangeDirection
        // A null direction and any MessageType other than POSITIVE or NEGATIVE both show the flat
        // arrow.
        if (dailyChangeDirection != null) {
            when (dailyChangeDirection) {
                MessageType.POSITIVE -> imageViewDirection.setImageResource(R.drawable.icon_value_up_white)
                MessageType.NEGATIVE -> imageViewDirection.setImageResource(R.drawable.icon_value_down_white)
                else -> imageViewDirection.setImageResource(R.drawable.icon_value_same_white)
            }
        } else {
            imageViewDirection.setImageResource(R.drawable.icon_value_same_white)
        }

        // Briefly flash the row background when its data has just changed
        if (symbolDataItem.isUpdated && viewContainer.background is TransitionDrawable) {
            (viewContainer.background as TransitionDrawable).startTransition(400)
            (viewContainer.background as TransitionDrawable).reverseTransition(400 * 2)
        }

        // The sparkline list may be null and is passed on together with the item's cloudCode.
        miniLineChartView.setData(sparklineDataList, symbolDataItem.cloudCode)
        // Colours linearLayoutContainer, while the update flash uses viewContainer's background.
        applyChangeColor(linearLayoutContainer, symbolDataItem.dailyChange)
        // The listener is set again on every bind, so a tap reports the item from the latest bind.
        itemView.setOnClickListener { symbolDataItemCallback.onItemClicked(symbolDataItem) }
    }

    /**
     * Left empty, so expand requests do not change a grid row.
     */
    override fun expandDetail(expand: Boolean) {
    }

    /**
     * Left empty, so collapse requests do not change a grid row.
     */
    override fun collapseDetail(collapse: Boolean) {
    }

    // Chooses the background colour by the sign and size of the daily change
    private fun applyChangeColor(view: View, change: Double) {
        // The bands are checked in order: 5 or more gives shamrock, 1 up to 5 gives emerald, above
        // 0 up to 1 gives dark sea green, above -5 down to -1 gives rusty red, -5 or less gives
        // vermillion, and between -1 and 0 gives brownish red. For example, 3.2 gives emerald and
        // -0.4 gives brownish red.
        if (change >= 5) {
            ThemeHelper.setBackgroundResourceThemed(
                view,
                R.color.shamrock,
                R.color.shamrock
            )
        } else if (change < 5 && change >= 1) {
            ThemeHelper.setBackgroundResourceThemed(
                view,
                R.color.emerald,
                R.color.emerald
            )
        } else if (change < 1 && change > 0) {
            ThemeHelper.setBackgroundResourceThemed(
                view,
                R.color.dark_sea_green,
                R.color.dark_sea_green
            )
        } else if (change <= -1 && change > -5) {
            ThemeHelper.setBackgroundResourceThemed(
                view,
                R.color.rusty_red,
                R.color.rusty_red
            )
        } else if (change <= -5) {
            ThemeHelper.setBackgroundResourceThemed(
                view,
                R.color.vermillion,
                R.color.vermillion
            )
        } else if (change < 0 && change > -1) {
            ThemeHelper.setBackgroundResourceThemed(
                view,
                R.color.brownish_red,
                R.color.brownish_red
            )
        } else {
            // Only exactly 0 or NaN gets here, because NaN fails every comparison above. This is
            // the only branch that passes two different colours.
            ThemeHelper.setBackgroundResourceThemed(
                view,
                R.color.bluegrey,
                R.color.greyish_blue
            )
        }
    }

    /**
     * Returns the listener that was given to the constructor.
     */
    val symbolDataItemCallback: SymbolDataItemListener
        get() = callback

    private val imageViewDirection: ImageView by bindView(R.id.rowSymbolDataGrid_imageView_direction)

    private val linearLayoutContainer: LinearLayout by bindView(R.id.rowSymbolDataGrid_linearLayout_container)

    private val miniLineChartView: MiniLineChartView by bindView(R.id.rowSymbolDataGrid_miniLineChartView)

    private val textView_firstColumn: AppCompatTextView by bindView(R.id.rowSymbolDataGrid_textView_firstColumn)

    private val textView_secondColumn: TextView by bindView(R.id.rowSymbolDataGrid_textView_secondColumn)

    private val textView_symbolCode: TextView by bindView(R.id.rowSymbolDataGrid_textView_symbolCode)

    private val textView_updateTime: TextView by bindView(R.id.rowSymbolDataGrid_textView_updateTime)

    /**
     * Only a TransitionDrawable background on this container is flashed. Any other background is
     * left alone on update.
     */
    private val viewContainer: LinearLayout by bindView(R.id.rowSymbolDataGrid_linearLayout_content_container)
}
