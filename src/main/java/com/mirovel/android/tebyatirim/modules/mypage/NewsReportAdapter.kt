/*
 * Feeds a RecyclerView with news report rows, keeping its own copy of the items and turning holder
 * clicks into caller callbacks. The holder reports symbol, buy and sell taps by position, and the
 * adapter resolves that position to the item's code. When the code is null, it passes an empty
 * string instead.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem

open class NewsReportAdapter(
    private val onItemClick: (NewsReportItem) -> Unit,
    private val onCLickSymbol: (String) -> Unit,
    private val onClickBuy: (String) -> Unit,
    private val onClickSell: (String) -> Unit
) : RecyclerView.Adapter<NewsReportViewHolder>() {


    private val items: MutableList<NewsReportItem> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: NewsReportViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsReportViewHolder {
        return NewsReportViewHolder(
            { onItemClick(it) },
            { pos -> onCLickSymbol(items[pos].code ?: "") },
            {pos -> onClickBuy(items[pos].code?: "")},
            {pos -> onClickSell(items[pos].code?: "")},
            parent)
    }

    /**
     * Replaces the whole list and redraws every row; the elements are copied into the adapter's
     * own list, so later additions to the caller's list are not seen.
     */
    fun setItems(items: List<NewsReportItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
