/*
 * Lists portfolio sections, one for each PortfolioOption, in a RecyclerView, using the option's
 * ordinal as both its stable id and its view type. Creation picks a dedicated view for transaction
 * limits, cash movements and guarantees, and a plain empty View for any other option. Binding only
 * asks the holder to refresh, so each section view loads its own content. setItems replaces all
 * options and redraws the list.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.modules.portfoliostock.PortfolioOption
import com.mirovel.android.tebyatirim.modules.portfoliostock.StockPortfolioCashMovementsView
import com.mirovel.android.tebyatirim.modules.portfoliostock.StockPortfolioTransactionLimitsView
import com.mirovel.android.tebyatirim.modules.portfolioviop.ViopPortfolioGuaranteeListView

class PortfolioSectionAdapter : RecyclerView.Adapter<PortfolioViewHolder>() {
    private val items = arrayListOf<PortfolioOption>()

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * Ids taken from ordinals stay unique only while each option appears at most once; a repeated
     * option would share its id with the earlier one.
     */
    override fun getItemId(position: Int): Long {
        return items[position].ordinal.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].ordinal
    }

    override fun onBindViewHolder(holder: PortfolioViewHolder, position: Int) {
        holder.refresh()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortfolioViewHolder {
        return when (viewType) {
            PortfolioOption.TRANSACTION_LIMITS.ordinal -> PortfolioViewHolder(
                StockPortfolioTransactionLimitsView(
                    parent.context
                )
            )
            PortfolioOption.CASH_MOVEMENTS.ordinal -> PortfolioViewHolder(
                StockPortfolioCashMovementsView(
                    parent.context
                )
            )
            PortfolioOption.GUARANTEES.ordinal -> PortfolioViewHolder(
                ViopPortfolioGuaranteeListView(
                    parent.context
                ).apply {
                    // Only the guarantees view gets explicit layout params here, filling the
                    // parent's width and wrapping its content height.
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                }
            )
            else -> PortfolioViewHolder(
                View(
                    parent.context
                )
            )
        }
    }

    fun setItems(items: List<PortfolioOption>){
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

}
