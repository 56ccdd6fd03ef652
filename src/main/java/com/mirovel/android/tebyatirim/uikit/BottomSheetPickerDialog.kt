package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.model.login.SymbolDepthDataItem

/**
 * The quick-trade picker of a depth row: the title, then "Alış" with the row's buy price and
 * "Satış" with its sell price. A tap reports the row, the side and that side's price (null when
 * the row has no level) and closes the sheet.
 */
class BottomSheetPickerDialog(
    context: Context,
    private val title: String,
    private val onPicked: (SymbolDepthDataItem, BuySellType, String?) -> Unit
) : BottomSheetDialog(context) {

    private var item: SymbolDepthDataItem? = null

    fun setSymbolDepthDataItem(item: SymbolDepthDataItem) {
        this.item = item
    }

    override fun show() {
        val row = item
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        })
        if (row != null) {
            content.addView(choice(BuySellType.BUY, row.getLevel()?.valueBuy, row, padding))
            content.addView(choice(BuySellType.SELL, row.getLevel()?.valueSell, row, padding))
        }
        setContentView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        super.show()
    }

    private fun choice(side: BuySellType, price: String?, row: SymbolDepthDataItem, padding: Int) = TextView(context).apply {
        text = if (price.isNullOrEmpty()) side.displayName else "${side.displayName}  $price"
        setPadding(padding, padding, padding, padding)
        setOnClickListener {
            onPicked(row, side, price)
            dismiss()
        }
    }
}
