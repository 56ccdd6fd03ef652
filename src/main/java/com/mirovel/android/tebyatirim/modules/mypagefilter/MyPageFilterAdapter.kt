/*
 * Holds the filter rows in a mutable list and chooses a view holder by each item's type code.
 * Reordering moves one item by swapping it with each neighbour in turn, then notifies RecyclerView
 * of the move. The activity reads the items list directly to persist the final order. Watch list
 * changes update only the first selectable row.
 */
package com.mirovel.android.tebyatirim.modules.mypagefilter

import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.modules.mypage.MyPageSection
import java.util.Collections

class MyPageFilterAdapter(
    private val onItemSelectListener: (widgetName: String, isChecked: Boolean, position: Int) -> Unit,
    private val onListSelectListener: (name: String) -> Unit,
    private val itemTouchHelper: ItemTouchHelper,
) : RecyclerView.Adapter<MyPageFilterViewHolder<*>>() {

  /**
   * Public and mutated in place; the activity reads it on exit, so it must always reflect the
   * on-screen order.
   */
  val items: ArrayList<MyPageFilterItem<*>> = ArrayList()

  /**
   * Replaces the contents rather than the list instance and redraws every row.
   */
  fun setItems(itemList: List<MyPageFilterItem<*>>) {
    items.clear()
    items.addAll(itemList)
    notifyDataSetChanged()
  }

  /**
   * The viewType comes from getItemViewType as a MyPageFilterItemType code; any unknown code falls
   * back to a simple holder.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPageFilterViewHolder<*> =
      when (viewType) {
        MyPageFilterItemType.SIMPLE.code ->
            MyPageFilterSimpleViewHolder(parent, onItemSelectListener, itemTouchHelper)

        MyPageFilterItemType.SELECTABLE.code ->
            MyPageFilterSelectableViewHolder(
                parent,
                onItemSelectListener,
                onListSelectListener,
                itemTouchHelper,
            )

        else -> MyPageFilterSimpleViewHolder(parent, onItemSelectListener, itemTouchHelper)
      }

  /**
   * The unchecked casts hold because getItemViewType built the holder from the same item's type at
   * this position.
   */
  override fun onBindViewHolder(holder: MyPageFilterViewHolder<*>, position: Int) {
    val layout = items[position].itemType

    when (layout) {
      MyPageFilterItemType.SIMPLE ->
          (holder as MyPageFilterSimpleViewHolder)
              .bind(items[position] as MyPageFilterItem<MyPageSection>)

      MyPageFilterItemType.SELECTABLE ->
          (holder as MyPageFilterSelectableViewHolder)
              .bind(items[position] as MyPageFilterItem<MyPageFilterSelectable>)
    }
  }

  override fun getItemCount(): Int = items.size

  override fun getItemViewType(position: Int): Int = items[position].itemType.code

  /**
   * Bubbles the moved item one step at a time so the others keep their order. Example: A,B,C,D
   * with 0 to 2 swaps (0,1) then (1,2), giving B,C,A,D. With 3 to 1 it swaps (3,2) then (2,1),
   * giving A,D,B,C.
   */
  fun moveItem(fromPosition: Int, toPosition: Int): Boolean {
    // A target equal to size passes this check; the index guards below then skip the swap that
    // would go past the end.
    if (toPosition < 0 || toPosition > items.size) return false
    if (fromPosition < toPosition) {
      for (i in fromPosition until toPosition) {
        val nextIdx = i + 1
        if (nextIdx < items.size && nextIdx >= 0) {
          Collections.swap(items, i, nextIdx)
        }
      }
    } else if (fromPosition >= toPosition + 1) {
      for (i in fromPosition downTo toPosition + 1) {
        val nextIdx = i - 1
        if (nextIdx < items.size && nextIdx >= 0) {
          Collections.swap(items, i, nextIdx)
        }
      }
    }
    notifyItemMoved(fromPosition, toPosition)
    return true
  }

  /**
   * Mutates the selectable value in place and rebinds only that row; without a selectable row
   * nothing happens.
   */
  fun updateSelectedList(listName: String) {
    items
        .firstOrNull { it.itemType == MyPageFilterItemType.SELECTABLE }
        ?.let {
          (it.value as MyPageFilterSelectable).selectedWatchListItem = listName
          notifyItemChanged(items.indexOf(it))
        }
  }
}
