/*
 * Extends SearchView with setters for the main order summary block: a left and right header, plus
 * label and value text for four cells laid out top/bottom by left/right.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import app.symbolsearch.contract.SearchView

interface OrderFieldsView : SearchView {
    fun setMainOrderTopLeftValue(text: CharSequence)
    fun setMainOrderHeaderLeft(headerLeftText: CharSequence)
    fun setMainOrderBottomLeftValue(text: CharSequence)
    fun setMainOrderBottomRightLabel(text: CharSequence)
    fun setMainOrderTopRightValue(text: CharSequence)
    fun setMainOrderHeaderRight(headerRightText: CharSequence)
    fun setMainOrderBottomLeftLabel(text: CharSequence)
    fun setMainOrderTopLeftLabel(text: CharSequence)
    fun setMainOrderBottomRightValue(text: CharSequence)
    fun setMainOrderTopRightLabel(text: CharSequence)
}
