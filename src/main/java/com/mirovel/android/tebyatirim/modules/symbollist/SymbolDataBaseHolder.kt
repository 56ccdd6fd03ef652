/*
 * Shared base for symbol-list row holders: it inflates the given layout, stores the item passed to
 * bind, and turns an item's fields into display strings. Subclasses set the three column keys,
 * call super.bind so that symbolDataItem is available to their expandDetail and collapseDetail,
 * and use formatValue and isDirectionalKey to fill and colour cells.
 */
package com.mirovel.android.tebyatirim.modules.symbollist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.storage.formatNumber
import app.storage.parseDoubleOrDefault
import app.storage.parseLongOrDefault
import app.resources2.model.number.FNumber
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

abstract class SymbolDataBaseHolder(
    parent: ViewGroup,
    viewId: Int,
    @Suppress("UNUSED_PARAMETER") symbolDataItemCallback: SymbolDataItemListener,
    val onHolderExpandClick: (SymbolDataBaseHolder, SymbolDataItem) -> Unit,
    @Suppress("UNUSED_PARAMETER") onShortcutExpand: (SymbolDataBaseHolder) -> Unit,
    val onHolderCollapseClick: (SymbolDataBaseHolder, SymbolDataItem) -> Unit,
    @Suppress("UNUSED_PARAMETER") onShortcutCollapseClick: (SymbolDataBaseHolder) -> Unit
) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(viewId, parent, false)) {

    /**
     * Keys into SymbolDataItem.getData for the three value columns; set them before bind, which
     * reads them through formatValue.
     */
    var column1Key: String = ""
    var column2Key: String = ""
    var column3Key: String = ""

    var symbolDataItem: SymbolDataItem? = null
        private set

    open fun bind(symbolDataItem: SymbolDataItem, historicalData: List<HistoricalPoint>?) {
        this.symbolDataItem = symbolDataItem
    }


    abstract fun expandDetail(animate: Boolean)

    abstract fun collapseDetail(animate: Boolean)

    protected fun formatValue(key: String, item: SymbolDataItem): String {
        var value: String? = item.getData(key)
        // Both percentage keys take their sign from percentageDailyDifference: a positive value
        // gets a "%+" prefix, and zero or a negative value gets just "%".
        if (key == "pdd" || key == "psd") {
            val hasPositiveSign = FNumber.of(item.percentageDailyDifference).signum() > 0
            value = (if (hasPositiveSign) "%+" else "%") + value!!
        }
        // Volume text is parsed as a Long, with 0 when it cannot be parsed, and is then shortened.
        if (key == "vol") {
            value = formatAmount(value!!.parseLongOrDefault(0L))
        }

        return if (!value.isNullOrEmpty()) value else "-"
    }

    protected fun isDirectionalKey(key: String?): Boolean {
        return !key.isNullOrEmpty() && (key == "pdd" || key == "ddi")
    }

    // shortens large amounts with a magnitude suffix per three digits
    private fun formatAmount(value: Long): String {
        val suffix = arrayOf(' ', 'B', 'M', "MR", 'T', 'P', 'E')
        val valueNumber = value.toDouble()
        // order is the digit count minus one. For 1234567 it is 6, so suffixIndex is 2, the
        // pattern rounds 1234567 / 10^6 to 1.2, and the suffix is 'M'. For 0, log10 gives negative
        // infinity, which converts to Int.MIN_VALUE, so 0, negatives and values below 1000 take
        // the plain branch.
        val order = floor(log10(valueNumber)).toInt()
        val suffixIndex: Int = order / 3

        return if (order >= 3 && suffixIndex < suffix.size) {
            val beforeSuffixValue =
                DecimalFormat("#0.0").format(valueNumber / 10.0.pow(3 * suffixIndex)).parseDoubleOrDefault(0.0)

            "${formatNumber(beforeSuffixValue, 1)}${suffix[suffixIndex]}"
        } else {
            formatNumber(DecimalFormat("#,##0").format(value).parseDoubleOrDefault(0.0), 3)
        }
    }

}
