/*
 * Inflates one checkbox choice row and fills it from a QuestionAdapterData on each bind. Each
 * holder looks up its views lazily once and reuses them when the row is recycled.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setSuperEnabled
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R

class QuestionChoiceViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_question_page_choice)) {

    private val checkBox: CheckBox by lazy {
        // The !! makes a missing view id throw on first access instead of returning null.
        itemView.findViewById<CheckBox>(R.id.rowQuestionPageChoice_checkBox)!!
    }

    private val textView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.rowQuestionPageChoice_textView)!!
    }

    private val viewDivider: View by lazy {
        itemView.findViewById<View>(R.id.rowQuestionPageChoice_view_divider)!!
    }

    private val viewContainer: View by lazy {
        itemView.findViewById<View>(R.id.rowQuestionPageChoice_view_container)!!
    }

    /**
     * Each bind replaces the click listener, so a recycled row reports the item it now shows. The
     * checkbox only mirrors answer.isSelected and is not toggled here on click.
     */
    fun bind(item: QuestionAdapterData, isLast: Boolean, onItemSelect: (QuestionAdapterData) -> Unit) {
        textView.text = item.answer.text
        if (isLast) viewDivider.setGone() else viewDivider.setVisible()
        viewContainer.setSuperEnabled(!item.isDisabled)
        checkBox.isChecked = item.answer.isSelected
        itemView.setOnClickListener { onItemSelect(item) }
    }

}
