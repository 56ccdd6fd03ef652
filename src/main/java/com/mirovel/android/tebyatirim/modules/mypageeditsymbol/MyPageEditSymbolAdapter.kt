/*
 * Holds the editable symbol list for the RecyclerView and changes it in place for drag, swipe and
 * remove events, notifying the RecyclerView after each change. The remove icon and move handle of
 * every row get listeners that call back into this adapter with the row's holder.
 */
package com.mirovel.android.tebyatirim.modules.mypageeditsymbol

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.ui.helpers.setGone
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.R
import theme.ImageView
import theme.TextView
import java.util.Collections

class MyPageEditSymbolAdapter(internal val itemTouchHelper: ItemTouchHelper) : RecyclerView.Adapter<MyPageEditSymbolAdapter.SymbolViewHolder>() {


    private val symbols = mutableListOf<Symbol>()

    override fun getItemCount() = symbols.size


    override fun onBindViewHolder(holder: SymbolViewHolder, position: Int) {
        holder.bind(symbols[position])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymbolViewHolder {
        val holder = SymbolViewHolder(parent)

        holder.itemView.findViewById<ImageView>(R.id.rowWithRemoveMove_imageView_remove)!!
                .setOnClickListener(RemoveClickListener(holder, this))

        holder.itemView.findViewById<ImageView>(R.id.rowWithRemoveMove_imageView_move)!!
                .setOnTouchListener(MoveTouchListener(holder, this))

        return holder
    }

    fun removeAt(position: Int) {
        // Does nothing for an empty list or a negative position, such as the -1 a holder reports
        // once it is no longer bound.
        if (symbols.isEmpty() || position < 0 || position > symbols.size) {
            return
        }
        symbols.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setSymbols(list: List<Symbol>) {
        symbols.clear()
        symbols.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so the caller also sees later edits to it.
     */
    fun getSymbols(): List<Symbol> {
        return symbols
    }

    /**
     * Moving 1 to 3 on [A,B,C,D] swaps 1-2 then 2-3, giving [A,C,D,B]. Moving 3 to 1 swaps 3-2
     * then 2-1, giving [A,D,B,C]. Equal positions change nothing but still notify and return true.
     */
    fun moveSymbol(from: Int, to: Int): Boolean {
        if (to < 0 || to > symbols.size) {
            return false
        }
        // Moves the item one step at a time by swapping it with its neighbour
        if (from < to) {
            (from until to).forEach {
                val to1 = it + 1
                if (to1 < symbols.size && to1 >= 0) {
                    Collections.swap(symbols, it, to1)
                }
            }
        } else if (from >= to + 1) {
            (from downTo to + 1).forEach {
                val to1 = it - 1
                if (to1 < symbols.size && to1 >= 0) {
                    Collections.swap(symbols, it, to1)
                }
            }
        }
        // One move notification covers all the swaps, because the net effect is a single item
        // shifting from one position to the other.
        notifyItemMoved(from, to)
        return true
    }

    class SymbolViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_my_page_list_edit, parent, false)) {

        private val textView: TextView by bindView(R.id.rowWithRemoveMove_textView)

        private val imageViewEdit: ImageView by bindView(R.id.rowWithRemoveMove_imageView_edit)

        fun bind(symbol: Symbol) {
            // The edit icon in the row layout is hidden on every bind.
            imageViewEdit.setGone()
            textView.text = symbol.displayCode
        }
    }
}
