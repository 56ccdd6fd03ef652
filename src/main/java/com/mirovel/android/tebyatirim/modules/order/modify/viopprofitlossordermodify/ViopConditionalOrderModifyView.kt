/*
 * The contract the presenter drives, one way only: it pushes values and reads nothing back. It
 * covers the main panel's header, indicator color and four labelled cells, and showing or hiding
 * the sub panel along with its icon, header and three cells. It also covers the order type
 * selector and the two numeric price inputs. It extends SearchView.
 */
package com.mirovel.android.tebyatirim.modules.order.modify.viopprofitlossordermodify

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.Symbol

interface ViopConditionalOrderModifyView : SearchView {
    fun setStockSymbol(symbol: Symbol?)

    fun setMainOrderHeaderLeft(value: CharSequence)
    fun setMainOrderHeaderRight(value: CharSequence)
    /**
     * The presenter passes a color resource id here, not a resolved color.
     */
    fun setOrderIndicatorColor2(value: Int)
    fun setMainOrderTopLeftLabel(value: CharSequence)
    fun setMainOrderTopLeftValue(value: CharSequence)
    fun setMainOrderTopRightLabel(value: CharSequence)
    fun setMainOrderTopRightValue(value: CharSequence)
    fun setMainOrderBottomLeftLabel(value: CharSequence)
    fun setMainOrderBottomLeftValue(value: CharSequence)
    fun setMainOrderBottomRightLabel(value: CharSequence)
    fun setMainOrderBottomRightValue(value: CharSequence)

    fun showSubOrder()
    fun hideSubOrder()

    /**
     * The presenter passes a drawable resource id.
     */
    fun setSubOrderImageIcon(value: Int)
    fun setSubOrderHeaderLeft(value: CharSequence)
    fun setSubOrderTopLeftLabel(value: CharSequence)
    fun setSubOrderTopLeftValue(value: CharSequence)
    fun setSubOrderTopRightLabel(value: CharSequence)
    fun setSubOrderTopRightValue(value: CharSequence)
    fun setSubOrderBottomLeftLabel(value: CharSequence)
    fun setSubOrderBottomLeftValue(value: CharSequence)

    /**
     * Receives a sid from the list given to setOrderTypeOptions, or an empty string.
     */
    fun setOrderType(typeSId: String)
    fun setOrderTypeOptions(typeSIdStrings: List<String>)

    fun setPriceValue(value: Double)
    fun setPrice2Value(value: Double)
}
