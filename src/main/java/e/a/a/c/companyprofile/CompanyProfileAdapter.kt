/*
 * Shows a flat list of company profile items in a RecyclerView, with header holders for items
 * flagged as headers and row holders for the rest. The whole list is replaced at once, and each
 * row's divider depends on its next neighbour.
 */
package e.a.a.c.companyprofile

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CompanyProfileAdapter : RecyclerView.Adapter<CompanyProfileViewHolder>() {

    private val items = mutableListOf<CompanyProfileItem>()

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen until setItems runs again.
     */
    fun setItems(list: List<CompanyProfileItem>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return if (items[position].isHeader) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyProfileViewHolder = if (viewType == 0) CompanyProfileHeaderViewHolder(parent) else CompanyProfileRowViewHolder(parent)

    override fun onBindViewHolder(holder: CompanyProfileViewHolder, position: Int) {
        // E.g. items [header, row A, row B, header]: A gets a divider, B does not, and the last
        // item never does.
        val item = items[position]
        // Divider is shown only when the next row is not a header
        holder.bind(item, if (position + 1 < items.size) !items[position + 1].isHeader else false)
    }
}
