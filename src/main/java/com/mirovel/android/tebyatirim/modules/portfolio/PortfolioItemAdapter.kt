/*
 * Shows TebPortfolioItem rows in a RecyclerView. setItems replaces the whole list and redraws
 * every row. Each bind passes the item, the five shared column titles and the options callback to
 * PortfolioRowViewHolder, while the row-click handler is given once when the holder is created.
 * Setting a title does not notify the adapter, so titles set after setItems appear only once rows
 * are bound again.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem

class PortfolioItemAdapter(
    private val optionsCallback: (View, TebPortfolioItem) -> Unit,
    private val onRowClick: (TebPortfolioItem) -> Unit
) :
    RecyclerView.Adapter<PortfolioRowViewHolder>() {

    /**
     * Titles start empty and are shared by every row rather than stored per item.
     */
    private var columnTitle1 = ""
    private var columnTitle2 = ""
    private var columnTitle3 = ""
    private var columnTitle4 = ""
    private var columnTitle5 = ""
    private val list = arrayListOf<TebPortfolioItem>()

    fun setColumnTitle1(title1: String) {
        columnTitle1 = title1
    }

    fun setColumnTitle2(title2: String) {
        columnTitle2 = title2
    }

    fun setColumnTitle3(title3: String) {
        columnTitle3 = title3
    }

    fun setColumnTitle4(title4: String) {
        columnTitle4 = title4
    }

    fun setColumnTitle5(title5: String) {
        columnTitle5 = title5
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: PortfolioRowViewHolder, position: Int) {
        holder.bind(
            list[position],
            columnTitle1,
            columnTitle2,
            columnTitle3,
            columnTitle4,
            columnTitle5,
            optionsCallback
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PortfolioRowViewHolder {
        return PortfolioRowViewHolder(parent, onRowClick)
    }

    /**
     * Items are copied into the adapter's own list, so adding to or removing from the passed list
     * later has no effect until setItems is called again.
     */
    fun setItems(items: List<TebPortfolioItem>) {
        this.list.clear()
        this.list.addAll(items)
        notifyDataSetChanged()
    }
}
