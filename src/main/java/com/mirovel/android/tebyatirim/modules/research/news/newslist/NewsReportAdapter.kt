/*
 * Fills a RecyclerView with news or report rows and a loading row, picking the holder from each
 * item's NewsItemType. setItems replaces the backing list and forces a full rebind.
 * onCreateViewHolder builds a holder from the view type, and onBindViewHolder fills it using the
 * shared DetailMode and hooks five tap callbacks to the bound item. When the last row is a
 * progress item, binding it calls onLoadMoreListener so the caller can fetch more and push a
 * longer list.
 */
package com.mirovel.android.tebyatirim.modules.research.news.newslist

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class NewsReportAdapter(
    private val mode: DetailMode = DetailMode.NONE,
    private val onLoadMoreListener: () -> Unit,
    private val onItemClick: (NewsReportItem) -> Unit,
    private val onItemImageClick: (NewsReportItem) -> Unit,
    private val onItemBuyClick: ((NewsReportItem) -> Unit),
    private val onItemSellClick: ((NewsReportItem) -> Unit),
    private val onSymbolClick: ((NewsReportItem) -> Unit)
) : RecyclerView.Adapter<BaseNewsViewHolder>() {

    /**
     * Only setItems changes this list.
     */
    private val itemList: MutableList<NewsReportItem> = ArrayList()

    /**
     * Returns this same backing list under a read-only type, so it reflects later setItems calls.
     */
    val items: List<NewsReportItem>
        get() = itemList

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Returns 1 for progress rows and 2 for news rows, and onCreateViewHolder maps these back.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].itemType.viewType
    }

    override fun onBindViewHolder(holder: BaseNewsViewHolder, position: Int) {
        when (itemList[position].itemType) {

            NewsItemType.NEWS -> {
                // The cast relies on onCreateViewHolder having built a NewsViewHolder for view
                // type 2.
                val newsViewHolder = holder as NewsViewHolder
                newsViewHolder.bindNewsItem(itemList[position], detailMode = mode)
                // Each listener looks up the item at the position given when the row was bound.
                newsViewHolder.itemView.setOnClickListener {
                    onItemClick(items[position])
                }

                newsViewHolder.textViewSell.setOnClickListener {
                    onItemSellClick(items[position])
                }

                newsViewHolder.textViewBuy.setOnClickListener {
                    onItemBuyClick(items[position])
                }

                newsViewHolder.imageView.setOnClickListener {
                    onItemImageClick(items[position])
                }

                newsViewHolder.textViewSymbol.setOnClickListener {
                    onSymbolClick(items[position])
                }
            }

            NewsItemType.PROGRESS -> {
                val viewHolder = holder as ProgressViewHolder
                viewHolder.bindProgress(itemList[position], detailMode = mode)
            }
        }

        // Binding the trailing progress row requests the next page
        if (itemList[position].itemType == NewsItemType.PROGRESS && (itemList.size - 1) == position) {
            // With 21 items and a progress item at index 20, this fires on binding position 20,
            // and again each time that row is rebound.
            onLoadMoreListener()
        }
    }

    /**
     * Any unknown view type falls back to a progress holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseNewsViewHolder {
        return when (viewType) {
            NewsItemType.NEWS.viewType -> NewsViewHolder(parent)
            NewsItemType.PROGRESS.viewType -> ProgressViewHolder(parent)
            else -> ProgressViewHolder(parent)
        }
    }

    /**
     * Replaces all contents. A trailing PROGRESS item is what lets the next load trigger.
     */
    fun setItems(reportItemList: List<NewsReportItem>) {
        itemList.clear()
        itemList.addAll(reportItemList)
        notifyDataSetChanged()
    }

}
