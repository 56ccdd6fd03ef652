/*
 * Feeds a list of GenericGridMenuItem into a RecyclerView with a single view type; each bind
 * passes the item and the adapter's click listener to GenericGridItemViewHolder.
 */
package app.gridmenu

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class GenericGridMenuAdapter<T>(private val itemClickListener: (item: GenericGridMenuItem<T>) -> (Unit)) :
    RecyclerView.Adapter<GenericGridItemViewHolder<T>>() {

    private val items = ArrayList<GenericGridMenuItem<T>>()

    /**
     *  Clears current items and adds new items.
     */
    fun setItems(list: List<GenericGridMenuItem<T>>?) {
        // Copies the given items into the adapter's own list. A null list leaves the grid empty,
        // and later changes to the caller's list appear only after another setItems call.
        items.clear()

        if (list != null) {
            items.addAll(list)
        }

        notifyDataSetChanged()
    }

    // ----------------------------------------------------------------------------------------------
    // RecyclerView.Adapter Overrides

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericGridItemViewHolder<T> =
        GenericGridItemViewHolder(parent)

    override fun onBindViewHolder(holder: GenericGridItemViewHolder<T>, position: Int) =
        holder.bind(items[position], itemClickListener)

    override fun getItemCount(): Int = items.size
}
