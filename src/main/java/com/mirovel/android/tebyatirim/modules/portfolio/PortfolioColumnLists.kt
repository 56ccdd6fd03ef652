package com.mirovel.android.tebyatirim.modules.portfolio

import com.mirovel.android.core.configuration.model.ColumnList

/**
 * Holds the column lists for the stock, VIOP, fund and SGMK portfolios, and toString prints all
 * four.
 */
internal data class PortfolioColumnLists(
    val stockColumns: ColumnList,
    val viopColumns: ColumnList,
    val fundColumns: ColumnList,
    val sgmkColumns: ColumnList
) {
    override fun toString(): String {
        return "PortfolioColumnList(stockColumnList=$stockColumns, " +
                "viopColumnList=$viopColumns, " +
                "fundColumnList=$fundColumns, " +
                "sgmkColumnList=$sgmkColumns)"
    }
}
