package app.symbolsearch.view

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem
import de.halfbit.pinnedsection.PinnedSectionListView

/**
 * Symbol search results for the sticky list: header rows (pinned while their section scrolls) and
 * symbol rows. With isLight the rows have no add/remove button; otherwise isAdded tells which
 * symbols show the "added" icon. A row tap calls onItemClick, the add/remove button
 * onAddRemoveClick.
 */
class SearchResultsAdapter(
    private val isLight: Boolean,
    private val onItemClick: (SymbolSearchItem) -> Unit,
    private val onAddRemoveClick: (SymbolSearchItem) -> Unit,
    private val isAdded: ((SymbolSearchItem) -> Boolean)? = null
) : BaseAdapter(), PinnedSectionListView.PinnedSectionListAdapter {

    private val items = mutableListOf<SearchListItem>()

    fun setItems(newItems: List<SearchListItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): SearchListItem = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getViewTypeCount(): Int = ItemType.values().size

    override fun getItemViewType(position: Int): Int =
        if (items[position].isHeader) ItemType.HEADER.code else ItemType.DATA.code

    override fun isItemViewTypePinned(viewType: Int): Boolean = viewType == ItemType.HEADER.code

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = items[position]
        return if (row.isHeader) {
            val holder = convertView?.tag as? SymbolSearchHeaderViewHolder ?: SymbolSearchHeaderViewHolder(parent)
            holder.itemView.tag = holder
            holder.bindHeader(row.title.orEmpty())
            holder.itemView
        } else {
            val holder = convertView?.tag as? SymbolSearchViewHolder
                ?: SymbolSearchViewHolder(parent, onItemClick, onAddRemoveClick)
            holder.itemView.tag = holder
            row.item?.let {
                holder.symbolSearchItem = it
                holder.bindSymbol(it, isLight, isAdded?.invoke(it) ?: false)
            }
            holder.itemView
        }
    }
}
