/*
 * Backs a reorderable RecyclerView of list names, where each row offers remove, drag and edit
 * actions. Rows are bound to the working list items, which addItem, removeItem and moveItem change
 * in place. submittedItems keeps a copy of the last list passed to setItems, so edits can be
 * compared against it. Clicks and drags go to the constructor callbacks and the ItemTouchHelper.
 * itemSizeChangedListener runs after every add, remove or full replacement.
 */
package com.mirovel.android.tebyatirim.modules.mypagelistedit

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import com.mirovel.android.tebyatirim.R
import theme.ImageView
import theme.TextView
import java.util.Collections

class PageListEditAdapter(
    private val itemSizeChangedListener: () -> Unit,
    private val itemTouchHelper: ItemTouchHelper,
    private val onEditListClickListener: (String) -> Unit,
    private val onRemoveClickListener: (Int, String) -> Unit
) : RecyclerView.Adapter<PageListEditAdapter.ViewHolder>() {

    /**
     * This is the working list shown by the rows. getItems returns this same list object rather
     * than a copy.
     */
    private val items = ArrayList<String>()
    val submittedItems: MutableList<String> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindText(items[position])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val holder = ViewHolder(parent)

        holder.itemView.findViewById<ImageView>(R.id.rowWithRemoveMove_imageView_remove)!!.setOnClickListener {
            // The position is read at click time because holders are reused. NO_POSITION, which
            // marks a row no longer tied to an item, is ignored.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onRemoveClickListener(position, items[position])
            }
        }

        // Dragging starts as soon as the move handle is pressed
        holder.itemView.findViewById<ImageView>(R.id.rowWithRemoveMove_imageView_move)!!.setOnTouchListener { _: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                itemTouchHelper.startDrag(holder)
            }
            // Returning false leaves the touch unconsumed, so the handle's other touch handling
            // still runs.
            false
        }

        holder.itemView.findViewById<ImageView>(R.id.rowWithRemoveMove_imageView_edit)!!.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onEditListClickListener(items[position])
        }

        return holder
    }

    fun removeItem(index: Int) {
        if (items.isEmpty()) {
            return
        }

        // An index outside the list is ignored, with no notification and no listener call.
        if (index in 0 until items.size) {
            items.removeAt(index)
            notifyItemRemoved(index)
            itemSizeChangedListener()
        }
    }

    fun setItems(newItems: List<String>) {
        // Each list receives its own copy of newItems, so later edits to items leave
        // submittedItems unchanged.
        submittedItems.clear()
        submittedItems.addAll(newItems)
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
        itemSizeChangedListener()
    }

    fun addItem(item: String) {
        // The new item is appended at the end, and the whole list is redrawn rather than a single
        // insertion being notified.
        items.add(item)
        notifyDataSetChanged()
        itemSizeChangedListener()
    }

    fun getItems(): List<String> = items

    fun moveItem(fromPosition: Int, toPosition: Int): Boolean {
        // Only toPosition is checked, against 0..size inclusive. An out-of-range target returns
        // false and changes nothing.
        if (toPosition !in 0..items.size) {
            return false
        }

        // Swap neighbours one step at a time so the items in between shift by one
        if (fromPosition < toPosition) {
            // Moving 0 to 2 in [A, B, C, D] swaps 0 with 1 and then 1 with 2, giving [B, C, A, D].
            for (i in fromPosition until toPosition) {
                if (i + 1 < items.size && i + 1 >= 0) Collections.swap(items, i, i + 1)
            }
        } else {
            // Moving 3 to 1 in [A, B, C, D] swaps 3 with 2 and then 2 with 1, giving [A, D, B, C].
            for (i in fromPosition downTo toPosition + 1) {
                if (i - 1 < items.size && i - 1 >= 0) Collections.swap(items, i, i - 1)
            }
        }
        // One move notification covers the whole shift. The size does not change, so
        // itemSizeChangedListener is not called.
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_my_page_list_edit, parent, false)) {

        private val textView: TextView by bindView(R.id.rowWithRemoveMove_textView)

        fun bindText(text: String) {
            textView.setText(text)
        }
    }
}
