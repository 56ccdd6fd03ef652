/*
 * Holds one pager page of portfolio data for a trade menu type: the full field definition list,
 * five separately chosen field definitions and the portfolio rows shown under them.
 */
package com.mirovel.android.tebyatirim.modules.trademenu.model

import com.mirovel.android.core.configuration.model.FieldDefinition

data class PortfolioPagerItem(
        val type: TradeMenuType,
        val fields: List<FieldDefinition>,
        val firstField: FieldDefinition,
        val secondField: FieldDefinition,
        val thirdField: FieldDefinition,
        val fourthField:FieldDefinition,
        val fifthField: FieldDefinition,
        val list: List<TebPortfolioItem>
) {
    /**
     * Builds the string by hand and labels the five chosen fields field1 to field5, so log output
     * does not show their property names.
     */
    override fun toString(): String {
        return "TebPortfolioPagerItem" +
                "(" +
                "type=" + type +
                ", fields=" + fields +
                ", field1=" + firstField +
                ", field2=" + secondField +
                ", field3=" + thirdField +
                ", field4=" + fourthField +
                ", field5=" + fifthField +
                ", list=" + list +
                ")"
    }
}
