/*
 * Shows answers as rows with a text field, and setItems replaces the list and redraws all rows.
 * Each holder gets the text-change callback once, when it is created, so every row reports through
 * that one callback.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class QuestionInputAdapter(
    private val onInputTextChangeListener: (String, TestAnswer) -> Unit
) : RecyclerView.Adapter<QuestionInputViewHolder>() {

    private var items = mutableListOf<QuestionAdapterData>()

    fun setItems(value: List<QuestionAdapterData>) {
        items.clear()
        items.addAll(value)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionInputViewHolder =
        QuestionInputViewHolder(parent, onInputTextChangeListener)

    /**
     * Only the last position hides its divider.
     */
    override fun onBindViewHolder(holder: QuestionInputViewHolder, position: Int) =
        holder.bind(items[position], (position == itemCount - 1))
}
