/*
 * Binds one MyPageSection row of the filter list, which has a label, an on/off switch and a drag
 * handle. The switch listener sends the row's label, its new state and its adapter position to
 * onItemSelectListener, then restyles the row. bind assigns selectedName before isChecked so that
 * the callback names the right row. A selected row gets the highlighted background, a shown drag
 * handle and a dark label. An unselected row hides the handle and greys the label. Pressing the
 * handle passes this holder to the shared ItemTouchHelper to start a drag.
 */
package com.mirovel.android.tebyatirim.modules.mypagefilter

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.mypage.MyPageSection
import com.mirovel.android.tebyatirim.uikit.theme.setBackgroundResourceThemed
import com.mirovel.android.tebyatirim.uikit.theme.setTextColorThemed
import theme.LinearLayout
import theme.TextView

class MyPageFilterSimpleViewHolder(parent: ViewGroup,
                                      onItemSelectListener: (itemName: String, state: Boolean, adapterPosition: Int) -> Unit,
                                      itemTouchHelper: ItemTouchHelper) : MyPageFilterViewHolder<MyPageSection>(parent.inflateChild(R.layout.row_my_page_filter)
) {

    private val textView: TextView
    private val switchCompat: SwitchCompat
    /**
     * This is null until the first bind, so a checked change before then is not reported.
     */
    private var selectedName: String? = null
    private val imageViewMove: ImageView
    /**
     * Selection restyles only this container, the handle and the label.
     */
    private val viewContainer: LinearLayout

    init {
        textView = itemView.findViewById(R.id.rowMyPageFilter_textView_name)!!
        switchCompat = itemView.findViewById(R.id.rowMyPageFilter_switchCompat)!!
        imageViewMove = itemView.findViewById(R.id.rowMyPageFilter_imageView_move)!!
        viewContainer = itemView.findViewById(R.id.rowMyPageFilter_view_container)!!
        itemView.findViewById<View>(R.id.rowMyPageFilter_view_divider)

        // Also fires when bind sets isChecked. selectedName is assigned before that, so the
        // callback reports this row's label.
        switchCompat.setOnCheckedChangeListener { _, b ->
            selectedName?.let {
                // The position is read when the change happens, so it is the row's current place
                // in the adapter.
                onItemSelectListener(it, b, adapterPosition)
            }
            // These are the same two styles as in bind, and the two blocks have to match.
            if (b) {
                viewContainer.setBackgroundResourceThemed(R.color.off_white_two,R.color.dark_two)
                imageViewMove.setVisible()
                textView.setTextColorThemed(R.color.dark,R.color.white)
            } else {
                viewContainer.setBackgroundResourceThemed(R.color.off_white, R.color.dark)
                imageViewMove.setGone()
                textView.setTextColorThemed(R.color.bluegrey,R.color.bluegrey)
            }
        }

        // Returning false leaves the touch unconsumed. Only ACTION_DOWN starts the drag.
        imageViewMove.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                itemTouchHelper.startDrag(this)
            }
            false
        }
    }

    override fun bind(myPageFilterItem: MyPageFilterItem<MyPageSection>) {
        // Placing this below the isChecked assignment would make a recycled holder report the
        // label of its previous item.
        selectedName = myPageFilterItem.value.label
        textView.text = myPageFilterItem.value.label
        // A state change here reaches onItemSelectListener just as a user toggle would.
        switchCompat.isChecked = myPageFilterItem.isSelected

        // Styling is set explicitly because the listener is skipped when the recycled switch
        // already has this state.
        if (myPageFilterItem.isSelected) {
            viewContainer.setBackgroundResourceThemed(R.color.off_white_two,R.color.dark_two)
            imageViewMove.setVisible()
            textView.setTextColorThemed(R.color.dark,R.color.white)
        } else {
            viewContainer.setBackgroundResourceThemed(R.color.off_white, R.color.dark)
            imageViewMove.setGone()
            textView.setTextColorThemed(R.color.bluegrey,R.color.bluegrey)
        }
    }
}
