/*
 * Shows one string at a time from a list and lets the user step through it with left and right
 * arrows, wrapping around at either end. The list and selectedIndex are the shared state.
 * setDataList, setSelectedData and setDataAndSelect replace them and redraw through updateViews.
 * Arrow taps go through selectPrevious or selectNext, which redraw and then report the newly shown
 * string to the change listener. Only arrow taps notify the listener; the setters never do.
 */
package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.helpers.disableWithAlpha
import app.ui.helpers.enableWithAlpha
import app.storage.bindView
import com.mirovel.android.tebyatirim.R

class SelectedLeftRightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    //region UI Binding
    private val imageViewLeftProperty by bindView<ImageView>(R.id.layout_selectedLeftRightView_imageViewLeft)
    private val imageViewRightProperty by bindView<ImageView>(R.id.layout_selectedLeftRightView_imageViewRight)
    private val textViewProperty by bindView<TextView>(R.id.layout_selectedLeftRightView_textViewTitle)
    //endregion

    //region Properties
    private var dataList: List<String> = arrayListOf()
    /**
     * Position of the shown item in dataList. It is set back to 0 whenever a new list is given or
     * a lookup fails, so it stays 0 while the list is empty.
     */
    private var selectedIndex = 0;
    private var onDataChangeListener: ((String) -> Unit)? = null
    //endregion

    //region Initialize
    init {
        inflate(context, R.layout.layout_selected_left_right_view, this)

        imageViewLeftProperty.setOnClickListener { onLeftClick() }
        imageViewRightProperty.setOnClickListener { onRightClick() }
    }
    //endregion

    //region Interface Methods
    private fun updateViews() {
        //Data valid
        if (dataList.isNotEmpty()) {
            showItem(selectedIndex)
            // A single item has nothing to step to, so both arrows are dimmed and disabled; with
            // two or more items both are enabled again.
            if (dataList.size == 1) {
                imageViewLeftProperty.disableWithAlpha()
                imageViewRightProperty.disableWithAlpha()
            } else {
                imageViewLeftProperty.enableWithAlpha()
                imageViewRightProperty.enableWithAlpha()
            }
        }
    }

    private fun selectPrevious() {

        // From the first item a left tap wraps to the last one: with three items and index 0, a
        // left tap gives index 2.
        if (selectedIndex != 0) {
            //Left
            selectedIndex--
            updateViews()
            onDataChangeListener?.invoke(dataList[selectedIndex])
        } else if (dataList.isNotEmpty()) {
            //Back to end
            selectedIndex = dataList.size - 1

            //Update
            updateViews()
            onDataChangeListener?.invoke(dataList[selectedIndex])
        }
    }

    private fun selectNext() {
        //Right
        if (dataList.isNotEmpty() && selectedIndex != dataList.size - 1) {
            selectedIndex++
            updateViews()
            onDataChangeListener?.invoke(dataList[selectedIndex])
        } else if (dataList.isNotEmpty()) {
            //Back to begin
            selectedIndex = 0

            //Update
            updateViews()
            onDataChangeListener?.invoke(dataList[selectedIndex])
        }
    }

    fun getSelectedData(): String {
        // Returns an empty string rather than indexing into an empty list when no items have been
        // set.
        if (dataList.size > 0) {
            return dataList[selectedIndex]
        } else return ""
    }

    fun setDataList(dataList: List<String>) {
        selectedIndex = 0
        this.dataList = dataList
        updateViews()
    }

    fun setOnDataChangeListener(listener: (String) -> Unit) {
        onDataChangeListener = listener
    }

    /**
     * A value not found in the list selects the first item, and the change listener is not called.
     */
    fun setSelectedData(data: String) {
        var index = dataList.indexOf(data)
        if (index == -1) {
            index = 0
        }
        selectedIndex = index
        updateViews()
    }
    //endregion

    //region Private Methods
    private fun showItem(index: Int) {
        textViewProperty.text = dataList[index]
    }

    private fun onLeftClick() {
        selectPrevious()
    }

    private fun onRightClick() {
        selectNext()
    }
    //endregion

    fun disableRight() {
        imageViewRightProperty.isClickable = false
        imageViewRightProperty.disableWithAlpha()
    }

    /**
     * Unlike setDataList, the selection is looked up from selectedData instead of being reset; it
     * falls back to index 0 when selectedData is absent.
     */
    fun setDataAndSelect(dataList: List<String>, selectedData: String) {
        this.dataList = dataList
        var index = dataList.indexOf(selectedData)
        if (index < 0) {
            index = 0
        }
        selectedIndex = index
        updateViews()
    }

    fun disableLeft() {
        imageViewLeftProperty.isClickable = false
        imageViewLeftProperty.disableWithAlpha()
    }
}
