/*
 * A FrameLayout that shows one symbol's name, last price, daily change, and buy and sell prices
 * with their amounts, and keeps those values updated through a SymbolByNameHelper request.
 * Assigning `symbol` resets the name and placeholders but starts nothing; `refreshData` restarts
 * the request for that symbol. The callback keeps only the response item whose cloudCode matches
 * the current symbol, posts the view updates through AsyncExecutor, and then reports the new
 * prices to the data-changed listener. A tap on the symbol text passes the current symbol to the
 * click listener.
 */
package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.resources2.modulesportal.symbolbyname.DataCallback
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.util.AsyncExecutor
import app.data.service.search.source.SearchDataSource
import app.resources2.type.MessageType
import app.storage.bindView
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataResponse
import com.mirovel.android.core.modulesportal.symbolbyname.SymbolByNameHelper
import com.mirovel.android.tebyatirim.R

class SymbolPickerDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The cast happens during construction and throws ClassCastException when the context is not a
     * LifecycleOwner. The owner is used only to create the request helper.
     */
    private val lifecycleOwner = context as LifecycleOwner

    /**
     * This property and those below are backed by TextView text, so each getter returns whatever
     * is currently displayed.
     */
    var symbolName: String
        get() = textViewSymbol.text.toString()
        set(value) {
            textViewSymbol.text = value
        }

    var lastPrice: String
        get() = textViewLastPrice.text.toString()
        set(value) {
            textViewLastPrice.text = value
        }

    var change: String
        get() = textViewChange.text.toString()
        set(value) {
            textViewChange.text = value
        }

    var buyPrice: String
        get() = textViewBuyPrice.text.toString()
        set(value) {
            textViewBuyPrice.text = value
        }

    var buyAmount: String
        get() = textViewBuyAmount.text.toString()
        set(value) {
            textViewBuyAmount.text = value
        }

    var sellPrice: String
        get() = textViewSellPrice.text.toString()
        set(value) {
            textViewSellPrice.text = value
        }

    var sellAmount: String
        get() = textViewSellAmount.text.toString()
        set(value) {
            textViewSellAmount.text = value
        }

    var symbol: Symbol? = null
        set(value) {
            field = value
            // With a null symbol, string interpolation shows "null - null".
            symbolName = "${value?.displayCode} - ${value?.displayDesc}"
            // Only buyPrice and change are reset to "-". Last price, buy amount and the sell
            // fields keep their old text until new data arrives.
            buyPrice = "-"
            change = "-"
        }

    private var onSymbolClickListener: ((Symbol?) -> Unit)? = null
    /**
     * Arguments are passed in the order last price, buy price, sell price.
     */
    private var onDataChangedListener: ((String, String, String) -> Unit)? = null

    fun setOnSymbolClickListener(listener: (Symbol?) -> Unit) {
        onSymbolClickListener = listener
    }

    fun setOnDataChangedListener(listenerData: (String, String, String) -> Unit) {
        onDataChangedListener = listenerData
    }

    // Stops the running request and restarts it for the current symbol, if any
    fun refreshData() {
        // The first call here creates the lazy helper. Stopping before starting ends the request
        // for any earlier symbol, and with no symbol set, no request is left running.
        request.stop()
        symbol?.let { request.start(listOf(it)) }
    }

    fun cancelRequest() {
        request.stop()
    }

    /**
     * POSITIVE shows the up icon in shamrock, NEGATIVE shows the down icon in vermillion, and any
     * other type clears the icon and uses bluegrey.
     */
    fun setChangeWithDirection(change: String, direction: MessageType) {
        this.change = change

        when (direction) {
            MessageType.POSITIVE -> {
                // The drawable is placed after the text, in the end slot.
                textViewChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_value_up, 0)
                textViewChange.setTextColor(ContextCompat.getColor(context, R.color.shamrock))
            }
            MessageType.NEGATIVE -> {
                textViewChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_value_down, 0)
                textViewChange.setTextColor(ContextCompat.getColor(context, R.color.vermillion))
            }
            else -> {
                textViewChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                textViewChange.setTextColor(ContextCompat.getColor(context, R.color.bluegrey))
            }
        }
    }

    /**
     * These views are looked up inside the layout inflated in init.
     */
    private val textViewSymbol: TextView by bindView(R.id.layoutSymvolPickerDataView_textView_symbol)
    private val textViewLastPrice: TextView by bindView(R.id.layoutSymvolPickerDataView_textView_lastPrice)
    private val textViewChange: TextView by bindView(R.id.layoutSymvolPickerDataView_textView_change)
    private val textViewBuyPrice: TextView by bindView(R.id.layoutSymvolPickerDataView_textView_buyPrice)
    private val textViewBuyAmount: TextView by bindView(R.id.layoutSymvolPickerDataView_textView_buyAmount)
    private val textViewSellPrice: TextView by bindView(R.id.layoutSymvolPickerDataView_textView_sellPrice)
    private val textViewSellAmount: TextView by bindView(R.id.layoutSymvolPickerDataView_textView_sellAmount)

    /**
     * Created on first access, so calling cancelRequest before any refresh builds the helper only
     * to stop it.
     */
    private val request: SymbolByNameHelper by lazy {
        SymbolByNameHelper.create(lifecycleOwner, object : DataCallback() {

            override fun onDataReceived(error: ErrorResponse?, response: SymbolDataResponse?) {

                // The error argument is ignored, and a null response leaves the displayed values
                // unchanged.
                if (response == null) return

                // Filtering on cloudCode drops items for a symbol that has since been replaced. If
                // the symbol is null, the comparison only matches items whose cloudCode is also
                // null.
                val symbolDataItem = response.getItems()?.firstOrNull { it.cloudCode == symbol?.cloudCode } ?: return

                // The view writes run inside the posted Runnable rather than directly in the
                // callback.
                AsyncExecutor.post(null, Runnable {
                    lastPrice = symbolDataItem.getData("las")
                    // A "pdd" value of "1.25" is shown as "%1.25".
                    setChangeWithDirection("%" + symbolDataItem.getData("pdd"), symbolDataItem.dailyChangeDirection)
                    buyPrice = symbolDataItem.getData("buy")
                    buyAmount= symbolDataItem.getData("bpt")
                    sellPrice = symbolDataItem.getData("sel")
                    sellAmount= symbolDataItem.getData("spt")
                    // The values are read back from the TextViews, so the listener receives
                    // exactly the displayed strings.
                    onDataChangedListener?.invoke(lastPrice,buyPrice,sellPrice)
                })
            }

        })
            .apply {
                // Data fields requested for the symbol
                setDataSource(SearchDataSource())
                // The requested keys include the six that onDataReceived reads with getData.
                addField("ddi")
                addField("pdd")
                addField("las")
                addField("buy")
                addField("sel")
                addField("bpt")
                addField("spt")
            }
    }

    init {
        // Inflation must come first so that textViewSymbol exists when its click listener is
        // attached.
        View.inflate(context, R.layout.layout_symbol_picker_data_view, this)

        textViewSymbol.setOnClickListener {
            // The symbol is read when the tap happens, so the listener may receive null.
            onSymbolClickListener?.invoke(symbol)
        }
    }
}
