package com.mirovel.android.tebyatirim.modules.markettrack

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetailDataItem
import com.mirovel.android.tebyatirim.R

/**
 * Shows up to eight key/value rows, matching the eight slots in the layout.
 */
class MarketWatchDetailDataView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textViewTitle by lazy { findViewById(R.id.layoutMarketWatchListDetailData_textView_title) as TextView }
    private val textViewSubtitle by lazy { findViewById(R.id.layoutMarketWatchListDetailData_textView_subtitle) as TextView }
    /**
     * Keys, values and containers are parallel lists; slot i in each belongs to the same row.
     */
    private val textViewKeys by lazy {
        listOf(
            findViewById(R.id.layoutMarketWatchListDetail_textView_key1) as TextView,
            findViewById(R.id.layoutMarketWatchListDetail_textView_key2) as TextView,
            findViewById(R.id.layoutMarketWatchListDetail_textView_key3) as TextView,
            findViewById(R.id.layoutMarketWatchListDetail_textView_key4) as TextView,
            findViewById(R.id.layoutMarketWatchListDetail_textView_key5) as TextView,
            findViewById(R.id.layoutMarketWatchListDetail_textView_key6) as TextView,
            findViewById(R.id.layoutMarketWatchListDetail_textView_key7) as TextView,
            findViewById(R.id.layoutMarketWatchListDetail_textView_key8) as TextView
        )
    }
    private val textViewValues by lazy {
        listOf(
            findViewById(R.id.layoutMarketWatchListDetail_textView_value1) as TextView,
            findViewById(R.id.layoutMarketWatchListDetail_textView_value2) as TextView,
            findViewById(R.id.layoutMarketWatchListDetail_textView_value3) as TextView,
            findViewById(R.id.layoutMarketWatchListDetail_textView_value4) as TextView,
            findViewById(R.id.layoutMarketWatchListDetail_textView_value5) as TextView,
            findViewById(R.id.layoutMarketWatchListDetail_textView_value6) as TextView,
            findViewById(R.id.layoutMarketWatchListDetail_textView_value7) as TextView,
            findViewById(R.id.layoutMarketWatchListDetail_textView_value8) as TextView
        )
    }
    private val containers by lazy {
        listOf(
            findViewById(R.id.layoutMarketWatchListDetail_linearLayout_container1) as LinearLayout,
            findViewById(R.id.layoutMarketWatchListDetail_linearLayout_container2) as LinearLayout,
            findViewById(R.id.layoutMarketWatchListDetail_linearLayout_container3) as LinearLayout,
            findViewById(R.id.layoutMarketWatchListDetail_linearLayout_container4) as LinearLayout,
            findViewById(R.id.layoutMarketWatchListDetail_linearLayout_container5) as LinearLayout,
            findViewById(R.id.layoutMarketWatchListDetail_linearLayout_container6) as LinearLayout,
            findViewById(R.id.layoutMarketWatchListDetail_linearLayout_container7) as LinearLayout,
            findViewById(R.id.layoutMarketWatchListDetail_linearLayout_container8) as LinearLayout
        )
    }

    /**
     * The layout must be inflated here, because the lazy lookups above find nothing without it.
     */
    init {
        inflate(context, R.layout.layout_market_watch_list_detail_data, this)
    }

    /**
     * The array must hold at most eight entries, since index 8 or higher throws. Rows past the
     * array's end keep whatever state an earlier bind left.
     */
    fun bindItems(
        title: String?,
        subtitle: String?,
        array: Array<SymbolDetailDataItem?>
    ) {
        this.textViewTitle.text = title
        this.textViewSubtitle.text = subtitle
        // A null entry hides its row but keeps the old key and value text inside it.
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
