/*
 * Shows a titled block of up to eight key/value rows of a symbol's detail data, and inflates its
 * own layout when constructed. Each row is a container holding a key view and a value view.
 * bindItems fills the rows by position from an array of nullable items: a row with an item is
 * shown, and a row whose item is null is hidden. Views are looked up lazily, so they are resolved
 * only after init has inflated the layout.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetailDataItem
import com.mirovel.android.tebyatirim.R

class MarketWatchDetailDataView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textViewTitle by lazy { findViewById<TextView>(R.id.layoutMarketWatchListDetailData_textView_title)!! }
    private val textViewSubtitle by lazy { findViewById<TextView>(R.id.layoutMarketWatchListDetailData_textView_subtitle)!! }
    /**
     * The key, value and container lists run in parallel: position i in each one belongs to the
     * same row, so all three must keep the same order.
     */
    private val textViewKeys by lazy {
        listOf(
            findViewById<TextView>(R.id.layoutMarketWatchListDetail_textView_key1)!!,
            findViewById<TextView>(R.id.layoutMarketWatchListDetail_textView_key2)!!,
            findViewById<TextView>(R.id.layoutMarketWatchListDetail_textView_key3)!!,
            findViewById<TextView>(R.id.layoutMarketWatchListDetail_textView_key4)!!,
            findViewById<TextView>(R.id.layoutMarketWatchListDetail_textView_key5)!!,
            findViewById<TextView>(R.id.layoutMarketWatchListDetail_textView_key6)!!,
            findViewById<TextView>(R.id.layoutMarketWatchListDetail_textView_key7)!!,
            findViewById<TextView>(R.id.layoutMarketWatchListDetail_textView_key8)!!
        )
    }
    private val textViewValues by lazy {
        listOf(
            findViewById<TextView>(R.id.layoutMarketWatchListDetail_textView_value1)!!,
            findViewById<TextView>(R.id.layoutMarketWatchListDetail_textView_value2)!!,
            findViewById<TextView>(R.id.layoutMarketWatchListDetail_textView_value3)!!,
            findViewById<TextView>(R.id.layoutMarketWatchListDetail_textView_value4)!!,
            findViewById<TextView>(R.id.layoutMarketWatchListDetail_textView_value5)!!,
            findViewById<TextView>(R.id.layoutMarketWatchListDetail_textView_value6)!!,
            findViewById<TextView>(R.id.layoutMarketWatchListDetail_textView_value7)!!,
            findViewById<TextView>(R.id.layoutMarketWatchListDetail_textView_value8)!!
        )
    }
    private val containers by lazy {
        listOf(
            findViewById<LinearLayout>(R.id.layoutMarketWatchListDetail_linearLayout_container1)!!,
            findViewById<LinearLayout>(R.id.layoutMarketWatchListDetail_linearLayout_container2)!!,
            findViewById<LinearLayout>(R.id.layoutMarketWatchListDetail_linearLayout_container3)!!,
            findViewById<LinearLayout>(R.id.layoutMarketWatchListDetail_linearLayout_container4)!!,
            findViewById<LinearLayout>(R.id.layoutMarketWatchListDetail_linearLayout_container5)!!,
            findViewById<LinearLayout>(R.id.layoutMarketWatchListDetail_linearLayout_container6)!!,
            findViewById<LinearLayout>(R.id.layoutMarketWatchListDetail_linearLayout_container7)!!,
            findViewById<LinearLayout>(R.id.layoutMarketWatchListDetail_linearLayout_container8)!!
        )
    }

    /**
     * The layout must be inflated before any lazy lookup runs. Each lookup uses !!, so it throws
     * if the inflated layout lacks that id.
     */
    init {
        inflate(context, R.layout.layout_market_watch_list_detail_data, this)
    }

    /**
     * Rows past the array's length keep whatever state an earlier bind left them in. An array
     * longer than eight throws IndexOutOfBoundsException when it reaches index 8.
     */
    fun bindItems(
        title: String?,
        subtitle: String?,
        array: Array<SymbolDetailDataItem?>
    ) {
        this.textViewTitle.text = title
        this.textViewSubtitle.text = subtitle
        // Example: the array [a, null, b] fills rows 1 and 3 from a and b and hides row 2, while
        // rows 4 to 8 are left untouched.
        array.forEachIndexed { index, item ->
            item?.let {
                this.textViewKeys[index].text = it.name
                this.textViewValues[index].text = it.valueDisplay
                this.containers[index].setVisible()
            } ?: run {
                containers[index].setGone()
            }
        }
    }
}
