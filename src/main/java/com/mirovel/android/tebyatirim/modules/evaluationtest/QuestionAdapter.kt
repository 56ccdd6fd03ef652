/*
 * Shows answer choices as checkbox rows. setItems replaces the whole list and redraws every row,
 * and each row sends its clicked item to the onItemSelect callback.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class QuestionAdapter(
    private val onItemSelect: (QuestionAdapterData) -> Unit
) : RecyclerView.Adapter<QuestionChoiceViewHolder>(){

    private var items = mutableListOf<QuestionAdapterData>()

    fun setItems(value: List<QuestionAdapterData>){
        items.clear()
        items.addAll(value)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
       return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionChoiceViewHolder = QuestionChoiceViewHolder(parent)

    /**
     * Only the final position gets isLast true, so only its divider is hidden.
     */
    override fun onBindViewHolder(holder: QuestionChoiceViewHolder, position: Int) = holder.bind(items[position], (position == itemCount - 1), onItemSelect)
}
