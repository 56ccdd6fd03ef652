/*
 * Shows a trade price either as a spinner of fixed TradePrice entries or as a free-text field,
 * switched by a keyboard toggle icon, with plus and minus icons that step the value. setPrices
 * fills the spinner adapter in the order given and keeps ascending and descending sorted copies,
 * which the step helpers search for the next price above or below the typed number. Changes reach
 * callers as display text through onValueChangeListener, while text written from code inside
 * isUpdating keeps the text watcher silent. With no prices loaded, stepping falls back to adding
 * or subtracting priceStep.
 */
package com.mirovel.android.tebyatirim.modules.order

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import app.resources2.model.number.FNumber
import app.storage.formatNumber
import app.storage.parseDoubleOrDefault
import app.ui.helpers.addFilter
import app.ui.helpers.closeKeyboard
import app.ui.helpers.isVisible
import app.ui.helpers.openKeyboard
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.core.view.textwatcher.NumberTextWatcher
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.TebSpinnerAdapter
import java.util.concurrent.atomic.AtomicBoolean

class PriceSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Receives display text after a spinner click, a step, or typing; the unguarded setText calls
     * in stepUp and stepDown also reach it through the text watcher.
     */
    var onValueChangeListener: ((String) -> Unit)? = null


    /**
     * Looked up lazily because the views exist only after the inflate in init; a missing id throws
     * through the !!.
     */
    private val imageViewNegativeRef by lazy { findViewById<ImageView>(R.id.layoutPriceSelectView_imageView_negative)!! }
    private val spinnerRef by lazy { findViewById<Spinner>(R.id.layoutPriceSelectView_spinner)!! }
    private val editTextRef by lazy { findViewById<EditText>(R.id.layoutPriceSelectView_editText)!! }
    private val imageViewPositiveRef by lazy { findViewById<ImageView>(R.id.layoutPriceSelectView_imageView_positive)!! }
    private val imageViewKeyboardToggleRef by lazy { findViewById<ImageView>(R.id.layoutPriceSelectView_imageView_keyboardToggle)!! }

    /**
     * Used only when no prices are loaded; it keeps its previous value (initially 1.0) when
     * setPrices gets fewer than two prices.
     */
    private var priceStep = 1.0
    /**
     * Spinner positions are used as indexes into ascendingPrices, both when mirroring a selection
     * and when stepping in edit mode.
     */
    private val ascendingPrices = mutableListOf<TradePrice>()
    private val descendingPrices = mutableListOf<TradePrice>()

    /**
     * Digits used only when formatting a value computed from priceStep.
     */
    private var decimalPlaces = 3

    private val adapterLazy by lazy {
        // A dropdown click selects the row and reports its display text itself, independent of the
        // text watcher.
        TebSpinnerAdapter<TradePrice>(
            context = context,
            textProvider = { it.display },
            layoutResId = R.layout.row_trade_spinner_item,
            dropDownLayoutResId = R.layout.row_trade_spinner_dropdown_item,
            onItemClickListener = { position, item ->
                spinnerRef.setSelection(position)
                onValueChangeListener?.invoke(item.display)
            }
        )
    }

    // Set while the text is changed from code, so the listener is not notified
    private val isUpdating = AtomicBoolean(false)

    init {
        View.inflate(context, R.layout.layout_price_select_view, this)
        // Half alpha marks spinner mode and full alpha marks edit mode; every mode switch in this
        // class keeps that pairing.
        imageViewKeyboardToggleRef.imageAlpha = 128
        spinnerRef.adapter = adapterLazy
        imageViewPositiveRef.setOnClickListener {
            stepUp()
        }
        imageViewNegativeRef.setOnClickListener {
            stepDown()
        }
        imageViewKeyboardToggleRef.setOnClickListener {
            // Whichever input is visible decides the mode, so the toggle simply swaps visibility
            // and moves the keyboard with the edit text.
            if (editTextRef.isVisible) {
                editTextRef.setGone()
                spinnerRef.setVisible()
                editTextRef.closeKeyboard()
                imageViewKeyboardToggleRef.imageAlpha = 128
            } else {
                spinnerRef.setGone()
                editTextRef.setVisible()
                editTextRef.openKeyboard()
                imageViewKeyboardToggleRef.imageAlpha = 255
            }
        }
        editTextRef.addTextChangedListener(PriceTextWatcher(editTextRef))
        editTextRef.addFilter(DecimalInputFilter)

        spinnerRef.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Copies the selected row into the edit text so switching modes shows the same
                // price, without notifying the listener.
                isUpdating.set(true)
                editTextRef.setText(ascendingPrices[position].display)
                isUpdating.set(false)
            }
        }
    }

    fun setValue(value: String) {
        // In spinner mode the value is parsed and the first adapter item with an exactly equal
        // value is selected; if none matches, the selection stays as it was.
        if (!editTextRef.isVisible) {
            val doubleValue = FNumber.parse(value).toDouble()
            for (position in 0 until adapterLazy.count) {
                val item: TradePrice? = adapterLazy.getItem(position)
                if (item != null) {
                    if (doubleValue == item.value) {
                        spinnerRef.setSelection(position)
                        break
                    }
                }
            }
        } else {
            isUpdating.set(true)
            editTextRef.setText(value)
            isUpdating.set(false)
        }
    }

    /**
     * keyboardOpen is only consulted when edit mode is being enabled.
     */
    fun setEditMode(editModeEnabled: Boolean, keyboardOpen: Boolean) {
        if (editModeEnabled) {
            spinnerRef.setGone()
            editTextRef.setVisible()
            if (keyboardOpen) {
                editTextRef.openKeyboard()
            }
            imageViewKeyboardToggleRef.imageAlpha = 255
        } else {
            editTextRef.setGone()
            spinnerRef.setVisible()
            editTextRef.closeKeyboard()
            imageViewKeyboardToggleRef.imageAlpha = 128
        }
    }

    /**
     * The adapter keeps the caller's order, while the two lists below are re-sorted copies of the
     * same items.
     */
    fun setPrices(decimalPlaces: Int, prices: List<TradePrice>) {
        this.decimalPlaces = decimalPlaces
        adapterLazy.clear()
        adapterLazy.addAll(prices)
        adapterLazy.notifyDataSetChanged()

        ascendingPrices.clear()
        ascendingPrices.addAll(prices)
        if (ascendingPrices.size > 1) {
            ascendingPrices.sortBy {
                it.value
            }
        }

        descendingPrices.clear()
        descendingPrices.addAll(prices)
        if (descendingPrices.size > 1) {
            descendingPrices.sortByDescending {
                it.value
            }
        }

        if (prices.size > 1) {
            // Taken from the caller's order: prices 10.00 then 10.05 give a step of 0.05.
            priceStep = prices[1].value - prices[0].value
        }
    }


    private fun stepUp() {
        if (editTextRef.isVisible) {
            if (editTextRef.text.isEmpty()) {
                // An empty field starts from the lowest loaded price, or from priceStep itself
                // when no prices are loaded.
                editTextRef.setText(ascendingPrices.getOrNull(0)?.display ?: FNumber.of(priceStep).toString())
            } else {
                val result: Pair<Int, String> = editTextRef.text.parseDoubleOrDefault().findHigherPrice()
                editTextRef.setText(result.second)
                // Keeps the spinner on the same ascending index so switching back shows the
                // stepped price.
                spinnerRef.setSelection(result.first)
            }
            editTextRef.setSelection(editTextRef.text.length)
        } else {
            // At the last item the position stays, but the listener is still told the current
            // item.
            if (spinnerRef.selectedItemPosition + 1 < adapterLazy.count) {
                spinnerRef.setSelection(spinnerRef.selectedItemPosition + 1)
            }
            if (spinnerRef.selectedItem != null)
                onValueChangeListener?.invoke((spinnerRef.selectedItem as TradePrice).display)
        }
    }

    private fun stepDown() {
        if (editTextRef.isVisible) {
            if (editTextRef.text.isEmpty()) {
                // An empty field starts from the lowest loaded price, or zero when none are
                // loaded.
                editTextRef.setText(ascendingPrices.getOrNull(0)?.display ?: FNumber.of(0.0).toString())
            } else {
                val result: Pair<Int, String> = editTextRef.text.parseDoubleOrDefault().findLowerPrice()
                editTextRef.setText(result.second)
                editTextRef.setSelection(editTextRef.text.length)
                spinnerRef.setSelection(result.first)
            }
        } else if (spinnerRef.selectedItemPosition - 1 >= 0) {
            spinnerRef.setSelection(spinnerRef.selectedItemPosition - 1)
            onValueChangeListener?.invoke((spinnerRef.selectedItem as TradePrice).display)
        }
    }

    // Index and text of the first price below this value, else of the lowest price
    private fun Double.findLowerPrice(): Pair<Int, String> {
        // With prices 1.0, 1.5, 2.0 and value 1.7 the descending scan stops at 1.5 (i = 1), giving
        // ascending index 2 - 1 = 1; a value of 0.8 finds nothing and keeps index 0 with the
        // lowest price.
        if (descendingPrices.isNotEmpty()) {
            var index = 0
            var display = descendingPrices.last().display
            for ((i, data) in descendingPrices.withIndex()) {
                if (data.value < this) {
                    display = data.display
                    // Converts the descending position into the matching ascending position used
                    // by the spinner.
                    index = descendingPrices.lastIndex - i
                    break
                }
            }
            return index to display
        } else {
            // Clamped at zero: 0.3 with a step of 0.5 yields 0 formatted to decimalPlaces.
            val lowerPrice = this - priceStep
            return 0 to if (lowerPrice >= 0) lowerPrice.formatNumber(decimalPlaces) else 0.0.formatNumber(decimalPlaces)
        }
    }

    // Index and text of the first price above this value, else of the highest price
    private fun Double.findHigherPrice(): Pair<Int, String> {
        // With prices 1.0, 1.5, 2.0 and value 1.7 the scan returns index 2 and 2.0; a value of 2.0
        // or more finds nothing and keeps the highest price.
        if (ascendingPrices.isNotEmpty()) {
            var index = ascendingPrices.lastIndex
            var display = ascendingPrices.last().display
            for ((i, data) in ascendingPrices.withIndex()) {
                if (data.value > this) {
                    display = data.display
                    index = i
                    break
                }
            }
            return index to display
        } else {
            // Unlike findLowerPrice there is no upper bound here.
            return 0 to (this + priceStep).formatNumber(decimalPlaces)
        }
    }

    inner class PriceTextWatcher(editText: EditText) : NumberTextWatcher(editText) {
        override fun onTextChanged(text: String?) {
            // Text set by setValue or onItemSelected arrives here while the flag is set and is
            // dropped.
            if (!isUpdating.get())
                onValueChangeListener?.invoke(text.toString())
        }
    }


    // A separator typed into an empty field becomes "0,"; a second decimal separator is rejected
    private object DecimalInputFilter : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // Checks the whole existing text, not the cursor position, so this only fires on the
            // very first character.
            if ((source == "," || source == ".") && dest.toString().isEmpty()) {
                return "0,"
            }
            // source is compared as a whole, so pasted text longer than one separator is accepted
            // unchanged.
            if (source == "," || source == ".") {
                // A comma already in the text, or a second typed dot, is a second separator; a
                // lone dot may be grouping ("1.234").
                if (dest.contains(',') || (source == "." && dest.contains('.'))) {
                    return ""
                }
            }
            return null
        }
    }

}
