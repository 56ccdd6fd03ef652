/*
 * Lays out every row of a SymbolDepthAdapter as children of a vertical LinearLayout, with no
 * recycling or scrolling. childViews runs parallel to the child views, and each entry records the
 * view type its holder was made for. Only the observer's onChanged calls syncChildren; the other
 * AdapterDataObserver methods keep their empty defaults, so range notifications leave the rows
 * unchanged. syncChildren binds holders whose type still matches, swaps in new holders where it
 * differs, and drops rows past the item count.
 */
package com.mirovel.android.tebyatirim.modules.order

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.modules.depth.DepthRowViewHolder
import com.mirovel.android.tebyatirim.modules.depth.SymbolDepthAdapter

class InflateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    /**
     * Null until setAdapter; onChanged does nothing before then.
     */
    private var adapter: SymbolDepthAdapter? = null

    /**
     * Entry i belongs to item i; its position field holds the view type, which is compared on
     * every rebind.
     */
    private val childViews = mutableListOf<DepthRowHolder>()

    init {
        orientation = VERTICAL
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            adapter?.let {
                syncChildren(it)
            }
        }
    }

    /**
     * Registering does not build rows; they appear on the first onChanged.
     */
    fun setAdapter(adapter: SymbolDepthAdapter) {
        this.adapter = adapter
        adapter.registerAdapterDataObserver(dataObserver)
    }

    @Synchronized
    private fun syncChildren(adapter: SymbolDepthAdapter) {
        // With at least as many items as holders, each position goes through bindChild: 3 holders
        // and 5 items rebind 0 to 2 and create 3 and 4.
        if (adapter.itemCount >= childViews.size) {
            (0 until adapter.itemCount)
                    .forEach {
                        bindChild(it, adapter)
                    }
        } else {
            // With fewer items, holders in range are rebound or replaced and the rest are removed:
            // 5 holders and 3 items drop holders 3 and 4.
            val iterator: MutableIterator<DepthRowHolder> = childViews.iterator()
            var index = 0;
            while (iterator.hasNext()) {
                val next = iterator.next();
                if (index < adapter.itemCount) {
                    val viewHolder = childAt(index)
                    if (viewHolder != null) {
                        val itemViewType = adapter.getItemViewType(index)
                        if (viewHolder.position != itemViewType) {
                            // Replacing an entry with a set call does not change the list's size,
                            // so the iterator stays valid.
                            val newChild = adapter.createViewHolder(this, itemViewType);
                            val childIndex = indexOfChild(viewHolder.viewHolder.itemView)
                            if (childIndex != -1) {
                                removeView(viewHolder.viewHolder.itemView)
                            }
                            childViews[index] = DepthRowHolder(itemViewType, newChild);
                            addView(newChild.itemView, index)
                            adapter.bindViewHolder(newChild, index)
                        } else {
                            adapter.bindViewHolder(viewHolder.viewHolder, index)
                        }
                    }
                } else {
                    // Both the view and the entry are removed, so childViews stays the same length
                    // as the child views.
                    removeView(next.viewHolder.itemView)
                    iterator.remove()
                }
                index++
            }
        }
    }

    /**
     * Runs in ascending order from syncChildren, so a missing holder is always added at the end of
     * childViews.
     */
    private fun bindChild(position: Int, adapter: RecyclerView.Adapter<DepthRowViewHolder>) {
        val viewHolder = childAt(position)
        val itemViewType = adapter.getItemViewType(position)
        if (viewHolder == null) {
            val newChild = adapter.createViewHolder(this, itemViewType);
            childViews.add(position, DepthRowHolder(itemViewType, newChild));
            addView(newChild.itemView, position)
            adapter.onBindViewHolder(newChild, position)
        } else {
            if (viewHolder.position != itemViewType) {
                val childIndex = indexOfChild(viewHolder.viewHolder.itemView)
                if (childIndex != -1) {
                    removeView(viewHolder.viewHolder.itemView)
                }
                val newChild = adapter.createViewHolder(this, itemViewType);
                childViews[position] = DepthRowHolder(itemViewType, newChild);
                addView(newChild.itemView, position)
                adapter.onBindViewHolder(newChild, position)
            } else {
                adapter.onBindViewHolder(viewHolder.viewHolder, position)
            }
        }
    }

    /**
     * Returns null for positions past the current holders, which tells bindChild to create one.
     */
    private fun childAt(position: Int): DepthRowHolder? {
        return if (position < childViews.size) childViews.get(position) else null
    }

}
