/*
 * Shows the personal page as a vertical list of self-loading section views, one per MyPageSection.
 * setSections replaces the list. getItemViewType and getItemId both return the section's ordinal.
 * onCreateViewHolder turns that ordinal back into the matching custom view wrapped in a
 * WatchlistViewHolder. Binding passes no data and only calls resumeWatchlist on the holder.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MyPageSectionAdapter : RecyclerView.Adapter<WatchlistViewHolder>() {
    private val sections = mutableListOf<MyPageSection>()

    init {
        // Stable ids come from getItemId, so ids stay unique only while each section appears at
        // most once in the list.
        setHasStableIds(true)
    }

    /**
     * Replaces all sections and redraws, so callers can show, hide or reorder sections by passing
     * a new list.
     */
    fun setSections(sections: List<MyPageSection>) {
        this.sections.clear()
        this.sections.addAll(sections)
        notifyDataSetChanged()
    }

    /**
     * The second argument is the view type from getItemViewType, that is, a section ordinal, not
     * an adapter position. For example, the value 6 maps to PORTFOLIO.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): WatchlistViewHolder {
        return when (position) {
            MyPageSection.INTRODUCTION.ordinal -> WatchlistViewHolder(MyPageIntroductionView(parent.context))

            MyPageSection.RESEARCH.ordinal -> WatchlistViewHolder(MyPageResearchView(parent.context))
            MyPageSection.WATCHLIST.ordinal -> WatchlistViewHolder(MyPageWatchlistView(parent.context))
            MyPageSection.CALENDAR.ordinal -> WatchlistViewHolder(MyPageCalendarView(parent.context))
            MyPageSection.INVESTMENT_TARGET.ordinal -> WatchlistViewHolder(
                MyPageTargetInvestmentView(
                    parent.context
                )
            )

            MyPageSection.INVESTMENT_SUMMARY.ordinal -> WatchlistViewHolder(
                MyPageInvestmentSummaryView(
                    parent.context
                )
            )

            MyPageSection.PORTFOLIO.ordinal -> WatchlistViewHolder(MyPagePortfolioView(parent.context))
            // Only this view gets explicit RecyclerView layout params: full width and height
            // wrapping its content.
            MyPageSection.PORTFOLIO_WARNING.ordinal -> WatchlistViewHolder(
                MyPagePortfolioWarningView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                }
            )

            else -> WatchlistViewHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: WatchlistViewHolder, position: Int) {
        // Section views get no data here; binding starts the section's own loading.
        holder.resumeWatchlist()
    }

    /**
     * For example, a list of [WATCHLIST, PORTFOLIO] gets ids 2 and 6.
     */
    override fun getItemId(position: Int) = sections[position].ordinal.toLong()

    override fun getItemCount() = sections.size

    override fun getItemViewType(position: Int) = sections[position].ordinal
}
