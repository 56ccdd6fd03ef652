/*
 * A frame of up to six wheel pickers, filled one column at a time. Each setColumnItems call
 * configures the next unused picker, chosen by a running count. getSelectedColumnList later reads
 * the current item of every column filled so far. The fifth and sixth pickers are optional in the
 * layout, so reading them can yield nothing. Text size is applied when a column is set up, so set
 * it before adding columns.
 */
package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.storage.bindOptionalView
import app.storage.bindView
import app.ui.helpers.convertSPtoPX
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import wheelpicker.WheelPicker

class ColumnSelectPicker<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val pickerFirst by bindView<WheelPicker>(R.id.layoutColumnSelectPicker_firstPicker)
    private val pickerSecond by bindView<WheelPicker>(R.id.layoutColumnSelectPicker_secondPicker)
    private val pickerThird by bindView<WheelPicker>(R.id.layoutColumnSelectPicker_thirdPicker)
    private val pickerFourth by bindView<WheelPicker>(R.id.layoutColumnSelectPicker_fourthPicker)
    private val pickerFifth by bindOptionalView<WheelPicker>(R.id.layoutColumnSelectPicker_fifthPicker)
    private val pickerSixth by bindOptionalView<WheelPicker>(R.id.layoutColumnSelectPicker_sixthPicker)

    /**
     * Number of columns set up so far. It picks the slot for the next setColumnItems call and
     * bounds the loop in getSelectedColumnList.
     */
    private var columnCount = 0

    /**
     * Defaults to 12sp converted to pixels. A new value only reaches pickers set up after the
     * change.
     */
    private var itemTextSize = context.convertSPtoPX(12f).toInt()

    init {
        inflate(context, R.layout.layout_column_select_picker, this)
    }

    /**
     * Returns this so calls can be chained. For example, after two filled columns columnCount is
     * 2, so the next call fills pickerThird.
     */
    fun setColumnItems(
        itemList: List<T>, selectedItem: T?,
        itemTextProvider: WheelPicker.ItemTextProvider<T>, itemSelectListener: (T) -> Unit
    ): ColumnSelectPicker<T> {

        val pickerContainer: WheelPicker? = when (columnCount) {
            0 -> pickerFirst
            1 -> pickerSecond
            2 -> pickerThird
            3 -> pickerFourth
            4 -> pickerFifth
            5 -> pickerSixth
            else -> pickerFirst
        }
        setupPicker(pickerContainer, itemList, selectedItem, itemSelectListener, itemTextProvider)
        return this
    }

    fun getSelectedColumnList(): List<T> {
        val selectedColumnList = ArrayList<T>()

        // Columns whose optional picker is missing give null and are skipped, so the result can be
        // shorter than columnCount.
        for (columnIndex in 0 until columnCount) {
            val selectedItem: T? = getItemAt(columnIndex)
            if (selectedItem != null)
                selectedColumnList.add(selectedItem)
        }

        return selectedColumnList
    }

    fun setTextSize(size: Int) {
        itemTextSize = size
    }

    private fun setupPicker(
        pickerContainer: WheelPicker?,
        items: List<T>?, selectedItem: T?,
        itemSelectListener: ((T) -> Unit)?,
        textProvider: WheelPicker.ItemTextProvider<T>
    ) {
        // A null or empty list returns before columnCount is raised, so the next call targets the
        // same slot again.
        if (items == null || items.isEmpty())
            return

        pickerContainer?.setVisible()

        pickerContainer?.let {

            if (it.context != null) {

                it.visibleItemCount = 5
                it.setCurved(true)
                it.setVerticalFadingEdgeEnabled(true)
                it.itemTextSize = itemTextSize

                // Black text on the light theme, white otherwise.
                it.itemTextColor =
                    if (ThemeManager.isLight()) ContextCompat.getColor(it.context, R.color.black)
                    else ContextCompat.getColor(it.context, R.color.white)

                it.setAtmospheric(true)
            }

            it.setData(items)
            it.itemTextProvider = textProvider
            // Maps the wheel position back to the item at that index in this column's list.
            it.setOnItemSelectedListener { _, _, position -> itemSelectListener?.invoke(items[position]) }
            // The preselection is posted to the picker's message queue, so it runs after the data
            // just set has been handled.
            it.post(SelectItemRunnable(it, items, selectedItem))
        }

        // Raised even when the optional picker is missing, so later columns keep their own slots.
        columnCount++
    }

    /**
     * Reads the item under each picker's current position. The cast to T is unchecked, and slots 4
     * and 5 return null when their picker is absent from the layout.
     */
    fun getItemAt(index: Int): T? {
        return when (index) {
            0 -> pickerFirst.data[pickerFirst.currentItemPosition] as T
            1 -> pickerSecond.data[pickerSecond.currentItemPosition] as T
            2 -> pickerThird.data[pickerThird.currentItemPosition] as T
            3 -> pickerFourth.data[pickerFourth.currentItemPosition] as T
            4 -> {
                val list = pickerFifth?.data
                if (pickerFifth != null && list != null)
                    list[pickerFifth?.currentItemPosition ?: 0] as T
                else null
            }
            5 -> {
                val list = pickerSixth?.data
                if (pickerSixth != null && list != null)
                    list[pickerSixth?.currentItemPosition ?: 0] as T
                else null
            }

            else -> pickerFirst.data[pickerFirst.currentItemPosition] as T
        }
    }

    /**
     * Holds the picker, its list and the wanted item until the posted run, then selects that
     * item's index.
     */
    private class SelectItemRunnable<T>(
        private val picker: WheelPicker,
        private val items: List<T>?, private val selectedItem: T?
    ) : Runnable {
        override fun run() {
            picker.setSelectedItemPosition(items?.indexOf(selectedItem) ?: 0)
        }
    }
}
