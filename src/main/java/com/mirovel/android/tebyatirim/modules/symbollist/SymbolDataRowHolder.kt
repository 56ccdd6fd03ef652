/*
 * Row holder for the symbol list: bind fills the symbol, the time and three configurable value
 * columns, sets a direction arrow and text colours, flashes the background on updates and wires
 * the row click. The click does not expand the row itself. It reports to onHolderExpandClick or
 * onHolderCollapseClick depending on whether the detail view is showing. expandDetail and
 * collapseDetail then swap the detail view with the button row. Actions inside the detail view are
 * forwarded to the SymbolDataItemListener.
 */
package com.mirovel.android.tebyatirim.modules.symbollist

import android.graphics.drawable.TransitionDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.storage.bindView
import app.ui.helpers.isVisible
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import app.resources2.MirovelCore
import com.mirovel.android.core.configuration.model.Group
import app.resources2.type.MessageType
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.markettrack.MarketWatchDetailView
import com.mirovel.android.tebyatirim.uikit.theme.ThemeHelper

class SymbolDataRowHolder(
    parent: ViewGroup,
    val symbolDataItemCallback: SymbolDataItemListener,
    onHolderExpand: (SymbolDataBaseHolder, SymbolDataItem) -> Unit,
    onShortcutExpand: (SymbolDataBaseHolder) -> Unit,
    onHolderCollapse: (SymbolDataBaseHolder, SymbolDataItem) -> Unit,
    onShortcutCollapse: (SymbolDataBaseHolder) -> Unit
) : SymbolDataBaseHolder(
    parent = parent,
    viewId = R.layout.row_symbol_data_list,
    symbolDataItemCallback = symbolDataItemCallback,
    onHolderExpandClick = onHolderExpand,
    onShortcutExpand = onShortcutExpand,
    onHolderCollapseClick = onHolderCollapse,
    onShortcutCollapseClick = onShortcutCollapse) {


    private val textViewSymbol: TextView by bindView(R.id.rowSymbolDataList_textView_symbol)
    private val textViewTime: TextView by bindView(R.id.rowSymbolDataList_textView_time)
    private val textViewColumn1: TextView by bindView(R.id.rowSymbolDataList_textView_column1)
    private val textViewColumn2: TextView by bindView(R.id.rowSymbolDataList_textView_column2)
    private val textViewColumn3: TextView by bindView(R.id.rowSymbolDataList_textView_column3)

    private val imageViewDirection: ImageView by bindView(R.id.rowSymbolDataList_imageView_direction)

    private val marketWatchDetailView: MarketWatchDetailView by bindView(R.id.rowSymbolDataList_marketWatchDetailView)

    private val linearLayoutButtonsContainer: LinearLayout by bindView(R.id.rowSymbolDataList_linearLayout_buttonsContainer)
    private val linearLayoutContainer: theme.LinearLayout by bindView(R.id.rowSymbolDataList_linearLayout_container)



    override fun bind(symbolDataItem: SymbolDataItem, historicalData: List<HistoricalPoint>?) {
        super.bind(symbolDataItem, historicalData)
        textViewSymbol.text = symbolDataItem.displayCode
        textViewTime.text = symbolDataItem.lastUpdate
        textViewColumn1.text = formatValue(column1Key, symbolDataItem)
        textViewColumn2.text = formatValue(column2Key, symbolDataItem)
        textViewColumn3.text = formatValue(column3Key, symbolDataItem)


        // Resource id 0 clears the arrow, so a reused row never keeps the previous item's icon.
        when (symbolDataItem.dailyChangeDirection) {
            MessageType.POSITIVE -> imageViewDirection.setImageResource(R.drawable.icon_value_up)
            MessageType.NEGATIVE -> imageViewDirection.setImageResource(R.drawable.icon_value_down)
            else -> imageViewDirection.setImageResource(0)
        }

        // Only pdd and ddi columns are tinted green or red by direction. Every other column is
        // reset to the themed default, because holders are reused and would otherwise keep an
        // earlier colour.
        if (isDirectionalKey(column1Key)){
            colorByDirection(textViewColumn1, symbolDataItem.dailyChangeDirection)
        } else {
            ThemeHelper.setTextColorThemed(textViewColumn1, R.color.black, R.color.white)
        }
        if (isDirectionalKey(column2Key)){
            colorByDirection(textViewColumn2, symbolDataItem.dailyChangeDirection)
        } else {
            ThemeHelper.setTextColorThemed(textViewColumn2, R.color.black, R.color.white)
        }
        if (isDirectionalKey(column3Key)){
            colorByDirection(textViewColumn3, symbolDataItem.dailyChangeDirection)
        } else {
            ThemeHelper.setTextColorThemed(textViewColumn3, R.color.black, R.color.white)
        }
        // animate background if data is updated
        if (symbolDataItem.isUpdated && linearLayoutContainer.background is TransitionDrawable) {
            (linearLayoutContainer.background as TransitionDrawable).startTransition(400)
            (linearLayoutContainer.background as TransitionDrawable).reverseTransition(800)
        }
        // check if item has a detail
        if (Group.getById(symbolDataItem.groupId).isHasDetail) {
            // The choice between collapse and expand is made from the detail view's visibility at
            // click time, and this holder and the item are handed to the outer callbacks.
            itemView.setOnClickListener {
                if (marketWatchDetailView.isVisible) {
                    onHolderCollapseClick(this@SymbolDataRowHolder, symbolDataItem)
                } else {
                    onHolderExpandClick(this@SymbolDataRowHolder, symbolDataItem)
                }
            }
        } else {
            // Rows whose group has no detail drop any listener left over from a previous bind.
            itemView.setOnClickListener(null)
        }
    }

    /**
     * Positive uses the same green in both themes and negative the same red. Any other direction
     * falls back to the black/white pair used for neutral columns.
     */
    private fun colorByDirection(view: TextView, direction: MessageType) {
        if (direction == MessageType.POSITIVE) {
            ThemeHelper.setTextColorThemed(view, R.color.shamrock_two, R.color.shamrock_two)
        } else if (direction == MessageType.NEGATIVE) {
            ThemeHelper.setTextColorThemed(view, R.color.vermillion, R.color.vermillion)
        } else {
            ThemeHelper.setTextColorThemed(view, R.color.black, R.color.white)
        }
    }

    /**
     * Does nothing when the detail is already shown or no item has been bound. The detail view is
     * loaded and its action callbacks wired only when animate is true; otherwise it is just made
     * visible with whatever it last held. Showing it hides the button row.
     */
    override fun expandDetail(animate: Boolean) {
        if (!marketWatchDetailView.isVisible) {
            symbolDataItem?.let {
                with(marketWatchDetailView) {
                    if (animate) {
                        load(it) {
                            // Each detail action passes the bound item to one listener method.
                            onMyPageClick = { symbolDataItemCallback.onItemRemoveRequested(it) }
                            onAllMarketsClick = { symbolDataItemCallback.onItemUpdated(it) }
                            onEmptyPageClick = { symbolDataItemCallback.onItemDetailRequested(it) }
                            onNewsClick = { symbolDataItemCallback.onItemAlertRequested(it) }
                            onNewListClick = {symbolDataItemCallback.onItemFavoriteToggled(it)}
                        }
                    }

                    this.setVisible()
                    linearLayoutButtonsContainer.setGone()
                }
            }
        }
    }

    /**
     * The visibility guard makes repeated calls harmless. resetViews runs only on animated
     * collapses, and the button row hidden by expandDetail is shown again.
     */
    override fun collapseDetail(animate: Boolean) {
        if (marketWatchDetailView.isVisible) {
                marketWatchDetailView.apply {
                    this.setGone()
                    if (animate) {
                        resetViews()
                    }
                }
                linearLayoutButtonsContainer.setVisible()
        }
    }

}
