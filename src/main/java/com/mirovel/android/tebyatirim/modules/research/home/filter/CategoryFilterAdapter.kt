/*
 * Shows research category filter items in a RecyclerView and stores only those whose categoryName
 * is not isEmptyOrNullText. Each row receives the click listener held when it is bound, so rows
 * bound before setItemClickListener keep the earlier listener until they are rebound.
 */
package com.mirovel.android.tebyatirim.modules.research.home.filter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.helpers.isEmptyOrNullText

class CategoryFilterAdapter : RecyclerView.Adapter<ResearchCategoryFilterViewHolder>() {

    private var itemClickListener: ((categoryItem: ResearchCategoryFilterItem, categoryStatus: Boolean) -> Unit)? = null

    fun setItemClickListener(itemClickListener: ((categoryItem: ResearchCategoryFilterItem, categoryStatus: Boolean) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    private val items = mutableListOf<ResearchCategoryFilterItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ResearchCategoryFilterViewHolder, position: Int) {
        holder.bind(items[position], itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResearchCategoryFilterViewHolder {
        return ResearchCategoryFilterViewHolder(parent)
    }

    fun setItems(newItems: MutableList<ResearchCategoryFilterItem>) {
        val filtered = mutableListOf<ResearchCategoryFilterItem>()
        newItems.forEach {
            // Skipped items shrink the count. For example, three items where one name
            // isEmptyOrNullText give getItemCount() of 2.
            if (!it.categoryName.isEmptyOrNullText()) {
                filtered.add(it)
            }
        }
        this.items.clear()
        this.items.addAll(filtered)
        // Each call replaces every earlier item instead of merging, and it redraws the whole list.
        notifyDataSetChanged()
    }
}
