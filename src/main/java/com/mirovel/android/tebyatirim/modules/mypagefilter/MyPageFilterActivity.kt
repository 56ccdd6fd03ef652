/*
 * Shows the My Page filter screen as a RecyclerView whose rows can be reordered by vertical drag
 * and toggled or switched between watch lists. Drags go from the ItemTouchHelper callback to
 * MyPageFilterAdapter.moveItem, while row toggles and list choices go through the adapter's
 * lambdas to the presenter. The presenter feeds the screen back through showItems and
 * showSelectedListName. When the user leaves, the adapter's current, possibly reordered item list
 * is handed to the presenter. The lazy properties chain: adapter needs itemTouchHelper, which
 * attaches to recyclerView, so the first access must come after setContentView.
 */
package com.mirovel.android.tebyatirim.modules.mypagefilter

import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.uikit.TebToolbar

class MyPageFilterActivity : BaseActivity(), MyPageFilterView {

  private val toolbar by bindView<TebToolbar>(R.id.activityMyPageFilter_toolbar)
  private val recyclerView by bindView<RecyclerView>(R.id.activityMyPageFilter_recyclerView)

  /**
   * Drag and swipe flags are both up and down only, and onSwiped is empty, so a swipe never
   * changes the data.
   */
  private val itemTouchCallback: ItemTouchHelper.Callback =
      object : ItemTouchHelper.Callback() {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
          // The adapter's result tells ItemTouchHelper whether the move was applied; moveItem
          // returns false only when the target position is out of range.
          return adapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {}

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
        ): Int =
            makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            )
      }

  /**
   * Creating this attaches the helper to recyclerView, so it is only safe once the layout is set;
   * this happens when onCreate first assigns the adapter.
   */
  private val itemTouchHelper: ItemTouchHelper by
      lazy { ItemTouchHelper(itemTouchCallback).apply { attachToRecyclerView(recyclerView) } }

  /**
   * The position passed to the toggle callback is dropped; only the widget name and checked state
   * reach the presenter.
   */
  private val adapter: MyPageFilterAdapter by
      lazy {
        MyPageFilterAdapter(
            { widgetName, isChecked, position ->
              presenter.toggleWatchList(isChecked, widgetName)
            },
            { selectedListName -> presenter.selectListName(selectedListName) },
            itemTouchHelper,
        )
      }

  private val presenter: MyPageFilterPresenter by
      lazy {
        FilterFactory.builder()
            .withView(this)
            .convert(ServiceLocator.component)
            .source
            .get()
      }


  override fun showSelectedListName(watchListName: String) {
    adapter.updateSelectedList(watchListName)
  }

  /**
   * The close icon also routes here, so both ways out hand the adapter's current order to the
   * presenter, after the super call.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    presenter.updateItems(adapter.items)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_my_page_filter)

    toolbar.setLeftTitle(getString(R.string.Siralama___Filtreleme))
    toolbar.setRightIcon(R.drawable.icon_close) { onBackPressed() }
    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(this)

    // Runs after the adapter and layout manager are attached, so rows pushed back through
    // showItems have a list to land in.
    presenter.refresh()
  }

  override fun showItems(itemList: List<MyPageFilterItem<*>>) {
    adapter.setItems(itemList)
  }

  companion object
}
