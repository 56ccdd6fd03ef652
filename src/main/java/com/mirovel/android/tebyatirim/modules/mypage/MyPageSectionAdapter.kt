package com.mirovel.android.tebyatirim.modules.mypage

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MyPageSectionAdapter : RecyclerView.Adapter<MyPageSectionViewHolder>() {
    private val sections = mutableListOf<MyPageSection>()

    init {
        // Ids come from section ordinals, so each section may appear at most once in the list.
        setHasStableIds(true)
    }

    fun setSections(sections: List<MyPageSection>) {
        this.sections.clear()
        this.sections.addAll(sections)
        notifyDataSetChanged()
    }

    /**
     * The second argument is the view type, a section ordinal from getItemViewType, not an adapter
     * position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): MyPageSectionViewHolder {
        return when (position) {
            MyPageSection.INTRODUCTION.ordinal -> MyPageSectionViewHolder(MyPageIntroductionView(parent.context))

            MyPageSection.RESEARCH.ordinal -> MyPageSectionViewHolder(MyPageResearchView(parent.context))
            MyPageSection.WATCHLIST.ordinal -> MyPageSectionViewHolder(MyPageWatchlistView(parent.context))
            MyPageSection.CALENDAR.ordinal -> MyPageSectionViewHolder(MyPageCalendarView(parent.context))
            MyPageSection.INVESTMENT_TARGET.ordinal -> MyPageSectionViewHolder(
                MyPageTargetInvestmentView(
                    parent.context
                )
            )

            MyPageSection.INVESTMENT_SUMMARY.ordinal -> MyPageSectionViewHolder(
                MyPageInvestmentSummaryView(
                    parent.context
                )
            )

            MyPageSection.PORTFOLIO.ordinal -> MyPageSectionViewHolder(MyPagePortfolioView(parent.context))
            MyPageSection.PORTFOLIO_WARNING.ordinal -> MyPageSectionViewHolder(
                MyPagePortfolioWarningView(parent.context).apply {
                    // Full width and content height, so the warning spans the whole list width.
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                }
            )

            else -> MyPageSectionViewHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: MyPageSectionViewHolder, position: Int) {
        // Section views get no data here; the position is not passed on.
        holder.bind()
    }

    override fun getItemId(position: Int) = sections[position].ordinal.toLong()

    override fun getItemCount() = sections.size

    override fun getItemViewType(position: Int) = sections[position].ordinal
}
