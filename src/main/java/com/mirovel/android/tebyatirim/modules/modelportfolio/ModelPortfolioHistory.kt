/*
 * Holds one dated model portfolio value parsed from the history response; the presenter turns each
 * into a chart point.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import app.resources2.common.date.FDate

data class ModelPortfolioHistory(
    var id: Int,
    var date: FDate,
    var modelportfolioValue: Double
) {
    /**
     * Lists the three fields in declaration order.
     */
    override fun toString(): String = "ModelPortfolioHistory(" +
            "id=$id, " +
            "date=$date, " +
            "modelportfolioValue=$modelportfolioValue)"
}
