/*
 * Feeds the research home RecyclerView, choosing each row's layout from the ordinal of the item's
 * HomeItemType. All callbacks live in one HomeListeners instance that configure fills in. Report
 * rows read that instance when clicked, while calendar rows are handed its values when they are
 * created and again when bound. Replacing items copies the list and redraws everything.
 */
package com.mirovel.android.tebyatirim.modules.research.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.modules.research.news.newslist.DetailMode
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsViewHolder
import com.mirovel.android.tebyatirim.modules.research.news.newslist.ProgressViewHolder

class ResearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<ResearchHomeItem> = emptyList()
        set(value) {
            // The list is copied, so later changes to a mutable list passed in do not alter the
            // rows on screen until items is set again.
            field = ArrayList(value)
            // Every assignment refreshes the whole list; no item-level change notifications are
            // sent.
            notifyDataSetChanged()
        }

    /**
     * Created once and only mutated by configure. Call configure before the first layout, because
     * calendar holders are given its callback values at creation.
     */
    val config = HomeListeners()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NewsViewHolder -> {
                // Nothing is bound when an item's reportItem is null.
                items[position].reportItem?.let { item ->
                    holder.bindNewsItem(item, DetailMode.NONE)
                    // Each view sends the item to its own HomeListeners callback. The row goes to
                    // onReportClick, textViewSell to onReportFavorite, textViewBuy to onReportShare,
                    // imageView to onReportLongClick, and textViewSymbol to onReportDownload.
                    holder.itemView.setOnClickListener(ItemClickListener(item, this, holder))
                    holder.textViewSell.setOnClickListener(ShareClickListener(item, this, holder))
                    holder.textViewBuy.setOnClickListener(BookmarkClickListener(item, this, holder))
                    holder.imageView.setOnClickListener(DetailClickListener(item, this, holder))
                    holder.textViewSymbol.setOnClickListener(CommentClickListener(item, this, holder))
                }
            }
            is RecommendationRowHolder -> holder.bind(items[position], config)
            is ResearchHomeCalendarViewHolder -> holder.bindHomeItem(items[position], config.onShowMore, config.onCalendarRetry, config.onCalendarItemClick, config.onCalendarEntityClick)
            is ProgressViewHolder -> config.onErrorRetry?.invoke()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // View types are enum ordinals, and onCreateViewHolder matches the same ordinals, so
        // reordering HomeItemType keeps both sides consistent.
        return items[position].type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HomeItemType.RECOMENDATIONS.ordinal -> RecommendationRowHolder(parent)
            HomeItemType.REPORT.ordinal -> NewsViewHolder(parent)
            HomeItemType.CALENDAR.ordinal -> ResearchHomeCalendarViewHolder(parent, config.onShowMore, config.onCalendarRetry, config.onCalendarItemClick, config.onCalendarEntityClick)
            HomeItemType.BOTTOM_PROGRESS.ordinal -> ProgressViewHolder(parent)
            else -> ProgressViewHolder(parent)
        }
    }

    /**
     * The builder runs with config as its receiver, so callers assign fields such as onReportClick
     * directly.
     */
    fun configure(builder: HomeListeners.() -> Unit) {
        builder(config)
    }

    /**
     * Each click listener keeps the item it was bound with and reads adapter.config only on click.
     * It therefore uses the callback current at click time, and the click does nothing when that
     * callback is null.
     */
    private class ItemClickListener(private val item: NewsReportItem, private val adapter: ResearchAdapter, holder: RecyclerView.ViewHolder) : View.OnClickListener {

        override fun onClick(v: View) {
            adapter.config.onReportClick?.invoke(item)
        }

    }

    private class ShareClickListener(private val item: NewsReportItem, private val adapter: ResearchAdapter, holder: RecyclerView.ViewHolder) : View.OnClickListener {

        override fun onClick(v: View) {
            adapter.config.onReportFavorite?.invoke(item)
        }

    }

    private class BookmarkClickListener(private val item: NewsReportItem, private val adapter: ResearchAdapter, holder: RecyclerView.ViewHolder) : View.OnClickListener {

        override fun onClick(v: View) {
            adapter.config.onReportShare?.invoke(item)
        }

    }

    private class DetailClickListener(private val item: NewsReportItem, private val adapter: ResearchAdapter, holder: RecyclerView.ViewHolder) : View.OnClickListener {

        override fun onClick(v: View) {
            adapter.config.onReportLongClick?.invoke(item)
        }

    }

    private class CommentClickListener(private val item: NewsReportItem, private val adapter: ResearchAdapter, holder: RecyclerView.ViewHolder) : View.OnClickListener {

        override fun onClick(v: View) {
            adapter.config.onReportDownload?.invoke(item)
        }

    }


}
