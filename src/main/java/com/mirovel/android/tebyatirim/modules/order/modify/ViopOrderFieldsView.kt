/*
 * Extends SearchView with the same header, label and value setters for four top/bottom, left/right
 * cells as OrderFieldsView. It also adds a call that collapses the main order block.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import app.symbolsearch.contract.SearchView

interface ViopOrderFieldsView : SearchView {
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
    fun collapseMainOrder()

}
