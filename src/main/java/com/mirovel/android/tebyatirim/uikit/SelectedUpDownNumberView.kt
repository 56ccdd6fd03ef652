/*
 * Numeric entry field between minus and plus buttons that change the number by step; the minus
 * button never takes it below zero. currentValue is the shared state. Button taps and property
 * setters change it and call refresh, which writes the formatted number into the field while
 * updatingText is set, so the text watcher ignores that write. Text the user types takes the other
 * path, through the watcher's onTextFormatted, which parses it back into currentValue. Both paths
 * report the number and text to onValueChangeListener and onTextChangeListener, except
 * refresh(false), which only redraws.
 */
package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.helpers.addFilter
import app.ui.helpers.disableWithAlpha
import app.ui.helpers.enableWithAlpha
import app.storage.bindView
import app.storage.LOCALE_TR
import app.storage.formatNumber
import app.storage.parseDoubleOrDefault
import app.storage.setDigitOnlyInputFilter
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.setTextColorThemed
import java.util.concurrent.atomic.AtomicBoolean
import theme.EditText

class SelectedUpDownNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    //region UI Binding
    private val imageViewNegativeProperty by bindView<ImageView>(R.id.layout_selectedUpDownNumberView_imageView_negative)
    private val imageViewPositiveProperty by bindView<ImageView>(R.id.layout_selectedUpDownNumberView_imageView_positive)
    private val editTextProperty by bindView<EditText>(R.id.layout_selectedUpDownNumberView_editText)
    //endregion

    //region Properties
    var step = 1.0
        set(s) {
            // Changing step redraws and notifies the listeners with the current number, even
            // though the number itself did not change.
            field = s
            refresh(true)
        }
    /**
     * Reads always return currentValue. Assigning null leaves the number unchanged but still
     * redraws, and no assignment notifies the listeners.
     */
    var value: Double? = null
        get() = currentValue
        set(d) {
            field = d
            if (d != null) {
                currentValue = d
            }
            refresh(false)
        }
    var postfix: String? = null
        set(s) {
            field = s
            editTextProperty.postfix = " $s"
        }
    var onValueChangeListener: ((Double) -> Unit)? = null
    var onTextChangeListener: ((CharSequence) -> Unit)? = null
    private var currentValue: Double = 0.0
    /**
     * Set only around the setText calls in refresh, so the watcher does not parse and re-report
     * text this view wrote itself.
     */
    private val updatingText: AtomicBoolean = AtomicBoolean(false)
    //endregion

    //region Initialize
    init {
        inflate(context, R.layout.layout_selected_up_down_number_view, this)

        imageViewNegativeProperty.setOnClickListener { onNegativeClick() }
        imageViewPositiveProperty.setOnClickListener { onPositiveClick() }

        editTextProperty.setDigitOnlyInputFilter()

        editTextProperty.addTextChangedListener(object : ThousandsSeparatorWatcher(editTextProperty) {
            override fun onTextFormatted(text: String) {
                currentValue = text.parseDoubleOrDefault(defaultLocale = LOCALE_TR)
                onValueChangeListener?.invoke(currentValue)
                onTextChangeListener?.invoke(text)

                // Zero or less leaves nothing to subtract, so the minus button is dimmed and
                // disabled.
                if (currentValue <= 0) {
                    imageViewNegativeProperty.disableWithAlpha()
                } else {
                    imageViewNegativeProperty.enableWithAlpha()
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                if (!updatingText.get()) {
                    super.afterTextChanged(editable)
                }
            }
        })

        editTextProperty.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (editTextProperty.text.toString().isNotEmpty()) {
                    // On leaving the field, a zero value with a zero hint is written back as 0. On
                    // entering it, the same case clears the text so the user types into an empty
                    // box. Neither write is guarded by updatingText, so both go through the
                    // watcher and reach the listeners.
                    if (!hasFocus) {
                        //Focus lost
                        if (editTextProperty.text.parseDoubleOrDefault(defaultLocale = LOCALE_TR) <= 0 && editTextProperty.hint.parseDoubleOrDefault(defaultLocale = LOCALE_TR) <= 0) {
                            editTextProperty.setText("0")
                        }
                    } else {
                        //Kullanıcı focuslanmış ise, değer ve hint 0 ise textbox'ı boşaltıyoruz
                        if (editTextProperty.text.parseDoubleOrDefault(defaultLocale = LOCALE_TR) <= 0 && editTextProperty.hint.parseDoubleOrDefault(defaultLocale = LOCALE_TR) <= 0) {
                            editTextProperty.setText("")
                        }
                    }
                } else {
                    //Text boş ise 0 basıyoruz ki - tuşu disable olabilsin
                    editTextProperty.setText("0")
                }
            }
        }
        // Draws the initial 0 and disables the minus button; the listeners are still null at this
        // point, so nothing is reported.
        refresh(true)
    }
    //endregion

    //region Interface Methods
    fun setPrecision(stringId: Int, color: Int) {
        editTextProperty.setTextColorThemed(color, stringId)
    }

    fun setHint(value: CharSequence?) {
        editTextProperty.hint = value
    }
    //endregion

    //region Private Methods
    private fun refresh(changeProperty: Boolean) {
        // Anything at or below zero is shown as 0. Both branches move the cursor to the end after
        // writing, so typing continues after the last digit.
        if (currentValue <= 0) {
            updatingText.set(true)
            editTextProperty.setText(formatNumber(0.0, 0))
            updatingText.set(false)
            editTextProperty.text?.let { editTextProperty.setSelection(it.length) }
            imageViewNegativeProperty.disableWithAlpha()

            if (changeProperty) {
                onValueChangeListener?.invoke(0.0)
                onTextChangeListener?.invoke(formatNumber(0.0, 0, true))
            }
        } else {
            imageViewNegativeProperty.enableWithAlpha()

            updatingText.set(true)
            editTextProperty.setText(formatNumber(currentValue, 0, true))
            updatingText.set(false)

            editTextProperty.text?.let { editTextProperty.setSelection(it.length) }

            if (changeProperty) {
                onValueChangeListener?.invoke(currentValue)
                onTextChangeListener?.invoke(formatNumber(currentValue, 0))
            }
        }
    }

    private fun onNegativeClick() {
        decrement()
    }

    private fun onPositiveClick() {
        increment()
    }

    private fun increment() {
        currentValue += step
        refresh(true)
    }

    /**
     * Clamps at zero: with step 1.0 and value 0.5, a minus tap gives -0.5, which becomes 0.0.
     */
    private fun decrement() {
        currentValue -= step
        if (currentValue < 0) {
            currentValue = 0.0
        }
        refresh(true)
    }
    //endregion

    fun setMaxLength(number: Int) {
        // Caps the number of characters the field accepts, so longer input is cut off as it is
        // typed.
        editTextProperty.addFilter(InputFilter.LengthFilter(number))
    }
}
