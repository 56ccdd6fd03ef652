/*
 * Feeds a list of MyPagePortfolioItem rows into a RecyclerView. Callers replace the whole list
 * through updateItems, which redraws every row. Each row is then bound by
 * MyPagePortfolioViewHolder. Both binding and updates are logged with the adapter's hashCode, so
 * log lines from different adapter instances can be told apart.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources2.logging.Logger

class MyPagePortfolioAdapter : RecyclerView.Adapter<MyPagePortfolioViewHolder>() {

    /**
     * Owned copy of the rows. Changing the caller's list afterwards has no effect until
     * updateItems is called again.
     */
    private val items = mutableListOf<MyPagePortfolioItem>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPagePortfolioViewHolder {
        return MyPagePortfolioViewHolder(parent)
    }

    /**
     * Creation ignores the view type, so every row uses the same holder layout.
     */
    override fun onBindViewHolder(holder: MyPagePortfolioViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        Logger.info(
            "MyPagePortfolioViewItemAdapter",
            "onBindViewHolder: position:$position // hashcode:${hashCode()}"
        )
    }

    /**
     * Clear-then-add replaces the list, so an empty input leaves the adapter with no rows.
     * notifyDataSetChanged then rebinds everything rather than animating the differences.
     */
    fun updateItems(items: List<MyPagePortfolioItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
        Logger.debug("MyPagePortfolioViewItemAdapter", "updateListHashCode:${hashCode()}")
    }
}
