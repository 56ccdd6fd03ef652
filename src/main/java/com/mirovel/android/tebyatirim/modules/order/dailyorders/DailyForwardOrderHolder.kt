/*
 * Binds one row of a daily forward-order list from an InvestmentSummaryView: symbol, three
 * configurable value columns, time, status, icon and an options button. For each of the three
 * column keys, bind picks one of two styling paths: bindSide renders a coloured A or S badge for
 * buy/sell keys, and bindText renders the display value with theme colours and a dash placeholder.
 * Views are resolved through bindView, and a click on the options view is routed back to the
 * caller together with the row's item.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import e.a.a.c.d.summary.InvestmentSummaryView
import app.ui.helpers.inflateChild
import app.storage.bindView
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager

class DailyForwardOrderHolder constructor(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_daily_forward_order_instruction_list)) {

    private val imageViewIcon: ImageView by bindView(R.id.rowDailyForwardOrderInstructionList_imageView_icon)
    private val textViewSymbol: TextView by bindView(R.id.rowDailyForwardOrderInstructionList_textView_symbol)
    private val textViewColumn1: TextView by bindView(R.id.rowDailyForwardOrderInstructionList_textView_column1)
    private val textViewColumn2: TextView by bindView(R.id.rowDailyForwardOrderInstructionList_textView_column2)
    private val textViewColumn3: TextView by bindView(R.id.rowDailyForwardOrderInstructionList_textView_column3)
    private val viewOptions: View by bindView(R.id.rowDailyForwardOrderInstructionList_imageView_options)

    private val textViewTime: TextView by bindView(R.id.rowDailyForwardOrderInstructionList_textView_time)
    private val textViewStatus: TextView by bindView(R.id.rowDailyForwardOrderInstructionList_textView_status)

    /**
     * Each column is resolved the same way from its key: a buy/sell key becomes a side badge;
     * frksDurum prefers the frksDurumText display value and falls back to the key's own display
     * value when that is null or empty; any other key shows its display value. optionsCallback is
     * wrapped with this item, so a recycled holder always reports the item from its latest bind.
     */
    fun bind(item: InvestmentSummaryView, key1: String, key2: String, key3: String, optionsCallback: ((InvestmentSummaryView, View) -> Unit)) {

        textViewSymbol.text = item.getCode()

        if (isBuySellKey(key1)) {
            // The raw value, not the display value, decides the side: only exactly "A" gives BUY,
            // and any other value, null included, gives SELL.
            bindSide(textViewColumn1, item.getData(key1), if (item.getData(key1) == "A") BuySellType.BUY else BuySellType.SELL)
        } else if (key1 == "frksDurum") {
            if (!item.getDataDisplay("frksDurumText").isNullOrEmpty()) {
                bindText(textViewColumn1, item.getDataDisplay("frksDurumText"))
            } else {
                bindText(textViewColumn1, item.getDataDisplay(key1))
            }
        } else {
            bindText(textViewColumn1, item.getDataDisplay(key1))
        }

        if (isBuySellKey(key2)) {
            bindSide(textViewColumn2, item.getData(key2), if (item.getData(key2) == "A") BuySellType.BUY else BuySellType.SELL)
        } else if (key2 == "frksDurum") {
            if (!item.getDataDisplay("frksDurumText").isNullOrEmpty()) {
                bindText(textViewColumn2, item.getDataDisplay("frksDurumText"))
            } else {
                bindText(textViewColumn2, item.getDataDisplay(key2))
            }
        } else {
            bindText(textViewColumn2, item.getDataDisplay(key2))
        }

        if (isBuySellKey(key3)) {
            bindSide(textViewColumn3, item.getData(key3), if (item.getData(key3) == "A") BuySellType.BUY else BuySellType.SELL)
        } else if (key3 == "frksDurum") {
            if (!item.getDataDisplay("frksDurumText").isNullOrEmpty()) {
                bindText(textViewColumn3, item.getDataDisplay("frksDurumText"))
            } else {
                bindText(textViewColumn3, item.getDataDisplay(key3))
            }
        } else {
            bindText(textViewColumn3, item.getDataDisplay(key3))
        }

        textViewTime.text = item.getTime()
        // The status line shows the frksSentetikEmirTuru display value only when getStatus() is
        // empty; a non-empty status sets it to an empty string.
        textViewStatus.text = if (item.getStatus().isEmpty()) item.getDataDisplayMap()["frksSentetikEmirTuru"] else ""
        imageViewIcon.setImageResource(item.getIcon())
        viewOptions.setOnClickListener(DailyOrderClickListener(optionsCallback, item))
    }

    /**
     * Three key names count as the side field; a null key matches none of them and returns false.
     */
    private fun isBuySellKey(key: String?): Boolean {
        return key in listOf("AlisSatis", "Side", "AS")
    }

    /**
     * Callers here pass only BUY or SELL, so the text set first is always replaced by the single
     * letter A or S, shown green on light green for buy and red on light red for sell. Colours are
     * set on every call because recycled rows keep the previous row's styling.
     */
    private fun bindSide(textView: TextView, text: String?, type: BuySellType) {
        textView.text = text

        if (type == BuySellType.BUY) {
            textView.text = "A"
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.shamrock))
            textView.setBackgroundColor(ContextCompat.getColor(textView.context, R.color.shamrock_20))
        } else if (type == BuySellType.SELL) {
            textView.text = "S"
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.vermillion))
            textView.setBackgroundColor(ContextCompat.getColor(textView.context, R.color.vermillion_20))
        }
    }

    /**
     * Colours are reset by theme on every call, so a cell that showed a side badge before being
     * recycled loses the badge colours. Null or empty text shows as a dash.
     */
    private fun bindText(textView: TextView, text: String?) {
        textView.text = if (text.isNullOrEmpty()) "-" else text

        if (ThemeManager.isDark()) {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.white))
            textView.setBackgroundColor(ContextCompat.getColor(textView.context, R.color.dark_two))
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.black))
            textView.setBackgroundColor(ContextCompat.getColor(textView.context, R.color.off_white_two))
        }
    }

    /**
     * Keeps the item given at bind time, so the callback receives that item with the clicked view
     * as its anchor.
     */
    private class DailyOrderClickListener(private val optionsCallback: ((InvestmentSummaryView, View) -> Unit),
                                          private val item: InvestmentSummaryView) : View.OnClickListener {

        override fun onClick(view: View) {
            optionsCallback.invoke(item, view)
        }
    }
}
