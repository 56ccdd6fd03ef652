/*
 * Backs a RecyclerView list of name/value rows. setItems copies the caller's list into the
 * adapter's own list and redraws everything, and onBindViewHolder binds by position, telling each
 * row whether it holds the last index. Each ViewHolder looks up its three views once, when it is
 * created.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild
import com.mirovel.android.core.utilities.model.NameValue
import com.mirovel.android.tebyatirim.R

/**
 * One row per name/value pair (the detail screens of trade and forward orders); the line under the
 * last row is hidden.
 */
class TebNameValueListAdapter : RecyclerView.Adapter<TebNameValueListAdapter.ViewHolder>() {

    private val items = mutableListOf<NameValue>()

    /**
     * A null list empties the adapter. Later changes to the caller's list are not shown until
     * setItems is called again.
     */
    fun setItems(itemList: List<NameValue>?) {
        items.clear()
        itemList?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflateChild(R.layout.row_account_activities_details))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position == items.size - 1)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textViewName: TextView = itemView.findViewById<TextView>(R.id.rowAccountActivitiesDetail_textView_title)!!
        private val textViewValue: TextView = itemView.findViewById<TextView>(R.id.rowAccountActivitiesDetail_textView_value)!!
        private val viewLine: View = itemView.findViewById<View>(R.id.rowAccountActivitiesDetail_view_line)!!

        fun bind(item: NameValue, isLast: Boolean) {
            textViewName.text = item.name
            textViewValue.text = item.value
            // INVISIBLE, unlike GONE, keeps the line's space in the layout.
            viewLine.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
        }
    }
}
