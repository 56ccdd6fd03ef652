/*
 * A numeric stepper view in which the minus and plus images move a Double by `step`, and an
 * EditText shows that number with `digitCount` decimals and a postfix. Changes made from code go
 * through updateDisplay, which writes the text while suppressChanges is set so ValueTextWatcher
 * skips it, then optionally calls both listeners. Typed text flows the other way: the watcher
 * strips the postfix, parses the rest into currentValue and calls the listeners. Any non-positive
 * number is displayed as zero, with the minus image disabled.
 */
package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.storage.LocaleConfig
import app.storage.bindView
import app.storage.formatNumber
import app.storage.parseDoubleOrDefault
import app.ui.helpers.addFilter
import app.ui.helpers.disableWithAlpha
import app.ui.helpers.enableWithAlpha
import com.mirovel.android.core.view.textwatcher.NumberTextWatcher
import com.mirovel.android.tebyatirim.R
import theme.EditText
import java.util.concurrent.atomic.AtomicBoolean

class SelectedUpDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val imageViewNegative by bindView<ImageView>(R.id.layout_selectedUpDownView_imageView_negative)
    private val imageViewPositive by bindView<ImageView>(R.id.layout_selectedUpDownView_imageView_positive)
    private val editText by bindView<EditText>(R.id.layout_selectedUpDownView_editText)

    /**
     * Changing the step redisplays the unchanged value and notifies both listeners.
     */
    var step = 1.0
        set(value) {
            field = value

            updateDisplay(notifyListeners = true)
        }
    private val textWatcher : NumberTextWatcher
    // Set while the text is changed from code so the watcher ignores that change
    private val suppressChanges = AtomicBoolean(false)

    var postfix: String? = null
        set(value) {
            field = value
            // A space is placed before the postfix to separate it from the number.
            editText.postfix = " " + value
        }

    private var currentValue: Double = 0.0

    /**
     * The getter always returns currentValue, so reads never see null. Assigning null keeps the
     * current number but still redisplays it. Listeners are not notified either way.
     */
    var value: Double? = null
        get() = currentValue
        set(value) {
            field = value

            if (value != null) {
                currentValue = value
            }

            updateDisplay(notifyListeners = false)
        }

    /**
     * This is the number of decimals passed to formatNumber. Changing it reformats the text and
     * notifies the listeners.
     */
    var digitCount: Int = 0
        set(value) {
            field = value

            updateDisplay(notifyListeners = true)
        }

    var onValueChangeListener: ((Double) -> Unit)? = null
    var onTextChangeListener: ((CharSequence?) -> Unit)? = null

    init {
        View.inflate(context, R.layout.layout_selected_up_down_view, this)
        // The watcher is built after inflation because it needs the inflated editText.
        textWatcher = ValueTextWatcher(editText)

        imageViewNegative.setOnClickListener { decrement() }
        imageViewPositive.setOnClickListener { increment() }
        editText.addFilter(DecimalSeparatorFilter)
        editText.addTextChangedListener(textWatcher)

        // Empty text becomes "0" on any focus change. On gaining focus, zero-or-less text with a
        // zero-or-less hint is cleared so typing starts fresh. On losing focus, it is reset to
        // "0". These setText calls are not suppressed, so the watcher sees them.
        editText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if(editText.text.toString().length <=0){
                    editText.setText("0")
                    return
                }

                if (!hasFocus){
                    if (editText.text.parseDoubleOrDefault() <= 0 && editText.hint.parseDoubleOrDefault() <= 0) {
                        editText.setText("0")
                    }
                    return
                }

                if (editText.text.parseDoubleOrDefault() <= 0 && editText.hint.parseDoubleOrDefault() <= 0) {
                    editText.setText("")
                }
            }
        }


        // At this point currentValue is 0, so the view starts showing zero with the minus image
        // disabled.
        updateDisplay(notifyListeners = true)
    }

    fun setHint(text: CharSequence?) {
        editText.hint = text
    }

    fun setMaxLength(maxLength: Int) {
        editText.addFilter(InputFilter.LengthFilter(maxLength))
    }

    private fun increment() {
        currentValue += step

        updateDisplay(notifyListeners = true)
    }

    private fun decrement() {
        // For example, 0.5 minus a step of 1 gives -0.5, which is clamped to 0.
        currentValue -= step
        if (currentValue < 0) {
            currentValue = 0.0
        }

        updateDisplay(notifyListeners = true)
    }

    private fun updateDisplay(notifyListeners: Boolean) {
        // This branch also covers a negative value assigned through `value`. The text shows zero,
        // and the listeners get 0.0, while currentValue itself is left as it is.
        if (currentValue <= 0) {
            suppressChanges.set(true)
            editText.setText(0.0.formatNumber(digitCount))
            suppressChanges.set(false)
            // Programmatic setText is followed by moving the caret to the end of the text.
            editText.text?.let { editText.setSelection(it.length) }

            imageViewNegative.disableWithAlpha()

            if (notifyListeners) {
                onValueChangeListener?.invoke(0.0)
                onTextChangeListener?.invoke(0.0.formatNumber(digitCount, grouping = false))
            }

            return

        } else {
            imageViewNegative.enableWithAlpha()
        }

        suppressChanges.set(true)
        // The EditText shows the number with grouping enabled.
        editText.setText(currentValue.formatNumber(digitCount, grouping = true))
        suppressChanges.set(false)
        editText.text?.let { editText.setSelection(it.length) }

        if (notifyListeners) {
            onValueChangeListener?.invoke(currentValue)
            onTextChangeListener?.invoke(currentValue.formatNumber(digitCount))
        }
    }

    // Turns a leading separator into "0," and rejects a second decimal separator
    private object DecimalSeparatorFilter : InputFilter {
        /**
         * Returning null keeps the input and "" rejects it. For example, "." into an empty field
         * gives "0,". Either separator is rejected when dest is "12,5", and "." is rejected when
         * dest is "1.2".
         */
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            when {
                (source == "," || source == ".") && dest.toString().isEmpty()-> return "0,"

                source == "," || source == "." -> {
                    val parts = dest.split(",")
                    if (parts.size > 1 || (source == "." && dest.contains('.'))) {
                        return ""
                    }
                }
            }

            return null
        }
    }

    /**
     * It is an inner class so it can read suppressChanges and postfix and update currentValue.
     */
    private inner class ValueTextWatcher(editText: EditText) : NumberTextWatcher(editText) {
        override fun afterTextChanged(s: Editable?) {
            if (!suppressChanges.get()) {
                super.afterTextChanged(s)
            }
        }

        override fun onTextChanged(text: String?) {
            // The postfix text is removed before parsing in the US locale. A null postfix removes
            // nothing, and unparseable text takes the parser's default.
            val subValue = text?.replace(postfix ?: "", "")
            currentValue = subValue.parseDoubleOrDefault(defaultLocale = LocaleConfig.usLocale)

            onValueChangeListener?.invoke(currentValue)
            onTextChangeListener?.invoke(subValue)
        }
    }
}
