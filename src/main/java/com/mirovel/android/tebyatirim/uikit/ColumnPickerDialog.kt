/*
 * A bottom-sheet dialog that shows a wheel picker with one or more columns. Callers queue columns
 * with addItem, each with its values, initial selection, text provider and per-column listener,
 * and onCreate hands the queued columns to the picker in insertion order. Tapping OK passes the
 * picker's selected values to clickListener and then dismisses; Cancel only dismisses. The sheet
 * is pushed to the expanded state when started and when shown.
 */
package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mirovel.android.tebyatirim.R
import theme.LinearLayout
import theme.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.storage.bindView
import app.ui.helpers.setGone
import wheelpicker.WheelPicker

class ColumnPickerDialog<T>(context: Context,
                            private val title : String,
                            private val textSize: Int,
                            private val clickListener: (List<T>) -> Unit)
    : BottomSheetDialog(context) {

    /**
     * Columns queued by addItem. This list is read only once, in onCreate, so columns added after
     * the dialog has been created never reach the picker.
     */
    private var items: MutableList<TebPickerBottomSheetItem<T>> = ArrayList()

    private val texViewCancel: TextView by bindView(R.id.tebBottomSheetDialog_textView_cancel)

    private val texViewOk: TextView by bindView(R.id.tebBottomSheetDialog_textView_ok)

    private val texViewTitle: TextView by bindView(R.id.tebBottomSheetDialog_textView_title)

    private val picker: ColumnSelectPicker<T> by bindView(R.id.tebBottomSheetDialog_picker)

    private val linearLayoutBuySellContainer: LinearLayout by bindView(R.id.tebBottomSheetdialog_buySellContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before any of the bound views below is read.
        setContentView(R.layout.layout_teb_bottom_sheet_dialog)

        // The shared layout also carries a buy/sell container, which this dialog hides.
        linearLayoutBuySellContainer.setGone()

        texViewTitle.text = title
        texViewCancel.setOnClickListener { this.dismiss() }
        texViewOk.setOnClickListener {
            // The selection is read at tap time and before dismiss, so it reflects the wheels'
            // current positions.
            clickListener(picker.getSelectedColumnList())
            this@ColumnPickerDialog.dismiss()
        }

        picker.setTextSize(this.textSize)
        // Each queued column goes to the picker in the order addItem received it.
        items.forEach {
            picker.setColumnItems(it.itemList, it.selected, it.itemTextProvider, it.itemSelectListener)
        }
    }

    override fun onStart() {
        super.onStart()
        // The !! throws if the layout has no design_bottom_sheet view. STATE_EXPANDED opens the
        // sheet fully instead of at its peek height.
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun show() {
        super.show()

        // Width fills the screen and height fits the content. This runs after super.show(), once
        // the window has been created.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Returns this so calls can be chained. For example, dialog.addItem(a, ...).addItem(b, ...)
     * queues two columns, a then b.
     */
    fun addItem(itemList: List<T>,
                selected: T,
                itemTextProvider: WheelPicker.ItemTextProvider<T>,
                itemSelectListener: (T) -> Unit): ColumnPickerDialog<T> {

        this.items.add(TebPickerBottomSheetItem(
                itemList = itemList,
                selected = selected,
                itemTextProvider = itemTextProvider,
                itemSelectListener = itemSelectListener
        ))

        return this
    }

    /**
     * Holds one column's arguments until onCreate passes them to the picker.
     */
    data class TebPickerBottomSheetItem<T>(
            val itemList: List<T>,
            val selected: T,
            val itemTextProvider: WheelPicker.ItemTextProvider<T>,
            val itemSelectListener: (T) -> Unit)
}
