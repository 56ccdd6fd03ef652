/*
 * Binds the watch-list row of the filter screen. It has a switch that includes or excludes the
 * section, a drag handle that is visible only while the switch is on, and a spinner of watch-list
 * names. Switch changes are reported with the section label, the new state and the adapter
 * position, and the row restyles itself. Spinner picks go to onListSelectListener. bind() restores
 * the switch, style and spinner contents for the item being shown.
 */
package com.mirovel.android.tebyatirim.modules.mypagefilter

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.TebSpinnerAdapter
import com.mirovel.android.tebyatirim.uikit.theme.setBackgroundResourceThemed
import com.mirovel.android.tebyatirim.uikit.theme.setTextColorThemed
import theme.RelativeLayout
import theme.TextView

class MyPageFilterSelectableViewHolder(parent: ViewGroup,
                                       onItemSelectListener: (itemName: String, state: Boolean, adapterPosition: Int) -> Unit,
                                       onListSelectListener: (name: String) -> Unit,
                                       itemTouchHelper: ItemTouchHelper) : MyPageFilterViewHolder<MyPageFilterSelectable>(
        parent.inflateChild(R.layout.row_my_page_filter_selectable)
) {

    private val textView: TextView
    private val switchCompat: SwitchCompat
    private var selectedName: String? = null
    private val imageViewMove: ImageView
    private val viewContainer: RelativeLayout
    private val spinner: Spinner

    /**
     * The second argument maps each name string to itself. A chosen entry is reported to
     * onListSelectListener by its name.
     */
    private val tebSpinnerAdapter by lazy {
        TebSpinnerAdapter(
                itemView.context,
                { selectedItem: String -> selectedItem },
                onItemClickListener = { _, item -> onListSelectListener(item) })
    }

    init {
        textView = itemView.findViewById(R.id.rowMyPageFilterSelectable_textView_name)!!
        switchCompat = itemView.findViewById(R.id.rowMyPageFilterSelectable_switchCompat)!!
        imageViewMove = itemView.findViewById(R.id.rowMyPageFilterSelectable_imageView_move)!!
        viewContainer = itemView.findViewById(R.id.rowMyPageFilterSelectable_view_container)!!
        spinner = itemView.findViewById(R.id.rowMyPageFilterSelectable_spinner)!!
        itemView.findViewById<View>(R.id.rowMyPageFilterSelectable_view_divider)

        switchCompat.setOnCheckedChangeListener { _, b ->
            selectedName?.let {
                onItemSelectListener(it, b, adapterPosition)
            }
            if (b) {
                viewContainer.setBackgroundResourceThemed(R.color.off_white_two,R.color.dark_two)
                imageViewMove.setVisible()
                textView.setTextColorThemed(R.color.dark,R.color.white)
            } else {
                viewContainer.setBackgroundResourceThemed(R.color.off_white,R.color.dark)
                imageViewMove.setGone()
                textView.setTextColorThemed(R.color.bluegrey,R.color.bluegrey)
            }
        }

        // Dragging starts only from the handle, on finger down. Returning false leaves the event
        // unconsumed.
        imageViewMove.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                itemTouchHelper.startDrag(this)
            }
            false
        }

        spinner.adapter = tebSpinnerAdapter
    }

    override fun bind(myPageFilterItem: MyPageFilterItem<MyPageFilterSelectable>) {
        // The label is stored before isChecked changes. Setting isChecked fires the listener when
        // the state differs, so that report uses this item's label.
        selectedName = myPageFilterItem.value.type.label
        switchCompat.isChecked = myPageFilterItem.isSelected
        textView.text = myPageFilterItem.value.type.label
        // The style is set here as well, because the listener does not run when the switch state
        // is already equal.
        if (myPageFilterItem.isSelected) {
            viewContainer.setBackgroundResourceThemed(R.color.off_white_two,R.color.dark_two)
            imageViewMove.setVisible()
            textView.setTextColorThemed(R.color.dark,R.color.white)
        } else {
            viewContainer.setBackgroundResourceThemed(R.color.off_white, R.color.dark)
            imageViewMove.setGone()
            textView.setTextColorThemed(R.color.bluegrey,R.color.bluegrey)
        }
        // Recycled rows would otherwise keep names from the previous item.
        tebSpinnerAdapter.clear()
        tebSpinnerAdapter.addAll(myPageFilterItem.value.watchList)
        // indexOf returns -1 when the chosen name is not among the list names.
        spinner.setSelection(myPageFilterItem.value.watchList.indexOf(myPageFilterItem.value.selectedWatchListItem))
    }
}
