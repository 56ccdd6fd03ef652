/*
 * Groups one column list for each of the stock, VIOP, fund and SGMK portfolio kinds; toString
 * reports them under the label PortfolioColumnList.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import com.mirovel.android.core.configuration.model.ColumnList

internal data class PortfolioColumnLists(
    val stockColumnList: ColumnList,
    val viopColumnList: ColumnList,
    val fundColumnList: ColumnList,
    val sgmkColumnList: ColumnList
) {
    override fun toString(): String {
        return "PortfolioColumnList(stockColumnList=$stockColumnList, " +
                "viopColumnList=$viopColumnList, " +
                "fundColumnList=$fundColumnList, " +
                "sgmkColumnList=$sgmkColumnList)"
    }
}
