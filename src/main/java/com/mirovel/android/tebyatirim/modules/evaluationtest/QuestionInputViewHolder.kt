/*
 * Shows one answer row with a label and an edit field, and reports each text change together with
 * the answer currently bound. The answer field links the watcher set up in init with bind: bind
 * sets answer, and the watcher only calls back while answer is non-null. Bind also picks a length
 * limit from the label text, restores or clears the typed text, and sets the divider and enabled
 * state.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.addFilter
import app.ui.helpers.inflateChild
import app.ui.helpers.removeFilter
import app.ui.helpers.setGone
import app.ui.helpers.setSuperEnabled
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R

class QuestionInputViewHolder(
    parent: ViewGroup,
    private val onInputTextChangeListener: (String, TestAnswer) -> Unit
) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_question_page_input)) {

    /**
     * A null value means no report: answer is null until the first bind and briefly while bind
     * clears the field.
     */
    private var answer: TestAnswer? = null

    private val textView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.rowQuestionPageInput_textView)!!
    }

    private val editText: EditText by lazy {
        itemView.findViewById<EditText>(R.id.rowQuestionPageInput_editText)!!
    }

    private val viewDivider: View by lazy {
        itemView.findViewById<View>(R.id.rowQuestionPageInput_view_divider)!!
    }

    private val viewContainer: View by lazy {
        itemView.findViewById<View>(R.id.rowQuestionPageInput_view_container)!!
    }

    init {
        // The watcher is registered once per holder and reads answer at call time. That is why
        // setText during bind is reported against the newly bound answer.
        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                answer?.let {
                    onInputTextChangeListener(s.toString(), it)
                }
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        })
    }

    fun bind(item: QuestionAdapterData, isLast: Boolean) {
        answer = item.answer

        textView.text = item.answer.text

        // The input length limit depends on what the answer's label asks for
        if (item.answer.text.lowercase(java.util.Locale.getDefault()).contains("mesleği")) {
            // A label containing both words takes this first branch, so its limit is 3.
            editText.removeFilter(InputFilter.LengthFilter(9))
            editText.addFilter(InputFilter.LengthFilter(3))
        } else if (item.answer.text.lowercase(java.util.Locale.getDefault()).contains("tutar")) {
            editText.removeFilter(InputFilter.LengthFilter(3))
            editText.addFilter(InputFilter.LengthFilter(9))
        } else {
            editText.removeFilter(InputFilter.LengthFilter(3))
            editText.removeFilter(InputFilter.LengthFilter(9))
        }

        // Rows with no stored inputValue get an empty field, so text left from a recycled row is
        // not shown.
        item.inputValue?.let {
            editText.setText(it)
        } ?: run {
            // Cleared while no answer is set, so the empty field is not reported.
            answer = null
            editText.text.clear()
            answer = item.answer
        }

        if (isLast) viewDivider.setGone() else viewDivider.setVisible()
        viewContainer.setSuperEnabled(!item.isDisabled)
    }
}
