/*
 * Shows a whole-number amount with minus and plus buttons, an editable field and a read-only text
 * view that replaces it when editing is off. The constructor sets the maximum and the input length
 * from the styled attributes, adds the thousands-separator watcher, and wires the buttons. The
 * buttons strip dots, step the integer and write it back to both views. showValue sets both views
 * from code and uses the shared updating flag to keep the callbacks added by setOnTextChange and
 * setOnValueChange quiet.
 */
package com.mirovel.android.tebyatirim.modules.order

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.resources2.logging.Logger
import app.storage.LocaleConfig
import app.storage.bindView
import app.storage.formatNumber
import app.storage.parseDoubleOrDefault
import app.storage.setDigitOnlyInputFilter
import app.ui.helpers.addFilter
import app.ui.helpers.disableWithAlpha
import app.ui.helpers.enableWithAlpha
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.ThousandsSeparatorWatcher
import com.mirovel.android.tebyatirim.uikit.theme.setTextColorThemed
import java.util.concurrent.atomic.AtomicBoolean

class AmountSelectView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private val editTextDelegate = bindView<EditText>(R.id.layoutAmountInput_editText)
    private val textViewDelegate = bindView<TextView>(R.id.layoutAmountInput_textView)
    private val negativeViewDelegate = bindView<ImageView>(R.id.layoutAmountInput_imageView_negative)
    private val positiveViewDelegate = bindView<ImageView>(R.id.layoutAmountInput_imageView_positive)

    private val editText by editTextDelegate
    private val textView by textViewDelegate
    private val imageViewNegative by negativeViewDelegate
    private val imageViewPositive by positiveViewDelegate

    /**
     * Set only by showValue when ignoreAmount is false; both change listeners skip their callback
     * while it is true. Button taps never set it, so they do trigger the callbacks.
     */
    private val updating = AtomicBoolean(false)

    private var digitCount = 0

    /**
     * Decimal places for the read-only text view, used by the button handlers; showValue reads the
     * same backing field.
     */
    var digitCountForDisplay: Int
        get() = digitCount
        set(value) {
            digitCount = value
        }

    /**
     * Amount added or removed per button tap.
     */
    var step = 1

    /**
     * Upper limit for the plus button, seven nines by default, replaced when the first styled
     * attribute gives a digit count.
     */
    var maxValue = 9999999

    init {
        View.inflate(context, R.layout.layout_amount_input, this)
        val styledAttributes = attrs?.let {
            context.theme.obtainStyledAttributes(attrs,
                    R.styleable.AmountSelectView,
                    0,
                    0
            )
        }
        // The first styled attribute is the digit count; a missing attribute or 0 keeps the
        // default maximum and a 9-character input limit.
        val maxDigit = styledAttributes?.getInt(0, 0)?.takeIf { it != 0 }
        if (maxDigit != null) {
            // the largest value with maxDigit digits, e.g. 3 -> 999
            var result = ""
            (0 until maxDigit).forEach {
                result += "9"
            }
            // A negative digit count leaves result empty and gives 0; ten or more nines exceed Int
            // and parseInt throws. For 7 digits the filter below allows 7 + 7 / 3 = 9 characters,
            // enough for 9.999.999.
            maxValue = if (result.isEmpty()) 0 else Integer.parseInt(result)
            // leaves room for the thousands separators
            editText.addFilter(InputFilter.LengthFilter(result.length + result.length / 3))
        } else
            editText.addFilter(InputFilter.LengthFilter(9))
        // Null when there are no attrs, so the watcher falls back to true and the "0" preset below
        // is skipped; it runs only for an explicit false.
        val thousandsEnabled = styledAttributes?.getBoolean(1, true)
        // Recycled only after both attributes are read.
        styledAttributes?.recycle()
        editText.setDigitOnlyInputFilter()
        editText.addTextChangedListener(object : ThousandsSeparatorWatcher(editText, thousandsEnabled ?: true) {
            override fun onTextFormatted(text: String) {
                // Every formatted edit disables the minus button when the amount is zero or less,
                // so it cannot be stepped lower.
                val amount = text.parseDoubleOrDefault(parseAsLanguageDecimal = true, defaultLocale = LocaleConfig.usLocale);
                if (amount <= 0)
                    imageViewNegative.disableWithAlpha()
                else
                    imageViewNegative.enableWithAlpha();
            }
        })
        imageViewPositive.setOnClickListener {
            // Dots are stripped before parsing, so "1.250" reads as 1250; empty or non-numeric
            // text counts as 0. With step 1 the result is 1251, capped at maxValue.
            var amount = editText.text?.toString()?.replace(".", "")?.toIntOrNull() ?: 0
            amount += step
            if (amount > maxValue) {
                amount = maxValue
            }
            editText.setText(amount.formatNumber(0, true))
            textView.setText(amount.formatNumber(digitCountForDisplay, true))
            // Moves the caret to the end after the text is replaced.
            editText.setSelection(editText.text?.length ?: 0)
            imageViewNegative.enableWithAlpha()
        }
        imageViewNegative.setOnClickListener {
            var amount = editText.text?.toString()?.replace(".", "")?.toIntOrNull() ?: 0
            // Never goes below zero: with step 5, an amount of 3 or 5 becomes 0 and 12 becomes 7.
            if (amount > step) {
                amount -= step
            } else {
                amount = 0
            }
            editText.setText(amount.formatNumber(0, true))
            textView.setText(amount.formatNumber(digitCountForDisplay, true))
            editText.setSelection(editText.text?.length ?: 0)
        }
        // Preset to "0" only when separators are explicitly turned off.
        if (thousandsEnabled == false) {
            editText.setText("0")
            textView.setText("0")
        }

    }

    /**
     * Exactly one of the two views is visible, the field when editing and the text view otherwise.
     */
    fun setEditingEnabled(isEditingEnabled: Boolean) {
        if (isEditingEnabled) {
            textView.setGone()
            editText.setVisible()
        } else {
            textView.setVisible()
            editText.setGone()
        }
    }

    fun setOnTextChange(onTextChange: ((String) -> Unit)) {
        // This focus listener and the one in setOnValueChange replace each other, but every call
        // adds another text watcher, so repeated calls stack callbacks. On focus a lone "0" is
        // cleared so typing does not append to it.
        editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val editTextString = editText.text.toString()
                if (editTextString == "0") {
                    editText.setText("")
                }
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends the raw text, separators included.
                if (updating.get().not()) {
                    onTextChange(s?.toString() ?: "")
                }
            }
        })
    }

    fun setOnValueChange(onValueChange: ((Int) -> Unit)) {
        editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val editTextString = editText.text.toString()
                if (editTextString == "0") {
                    editText.setText("")
                }
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (updating.get().not()) {
                    // Parsed like the button handlers, so "2.500" gives 2500 and unparsable text
                    // gives 0.
                    var amount = s?.toString()?.replace(".", "")?.toIntOrNull() ?: 0
                    onValueChange(amount)
                }
            }
        })
    }

    /**
     * The field gets the value rounded to a whole number, up with roundUp and down otherwise, so
     * 12.3 becomes 13 or 12. The text view keeps digitCount decimals. With ignoreAmount true the
     * same text is set but the change callbacks fire.
     */
    fun showValue(value: Double, ignoreAmount: Boolean = false, roundUp: Boolean = false) {
        Logger.log("AmountSelectView", "digitCountForDisplay: $digitCount - value:  $value")
        if (ignoreAmount.not()) {
            // suppresses the change callbacks while the value is set
            updating.set(true)
            editText.setText((if (roundUp) Math.ceil(value) else Math.floor(value)).formatNumber(0, true))
            textView.setText(value.formatNumber(digitCount, true))
            updating.set(false)
        } else {
            editText.setText((if (roundUp) Math.ceil(value) else Math.floor(value)).formatNumber(0, true))
            textView.setText(value.formatNumber(digitCount, true))
        }
    }

    fun toggleKeyboard() {
        // Toggles the soft keyboard for the field's window with SHOW_FORCED, then focuses the
        // field.
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInputFromWindow(editText.applicationWindowToken, InputMethodManager.SHOW_FORCED, 0)
        editText.requestFocus()
    }

    fun setDigitFormat(newDigitCount: Int, colorId: Int) {
        editText.setTextColorThemed(colorId, newDigitCount)
    }
}
