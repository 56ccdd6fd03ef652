/*
 * Holds optional action handlers; a popup hides the row of any handler left null.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import e.a.a.c.d.summary.InvestmentSummaryView

class DailyOrderCallbacks {
    var detailCallback: ((InvestmentSummaryView) -> Unit)? = null
    var editCallback: ((InvestmentSummaryView) -> Unit)? = null
    var removeCallback: ((InvestmentSummaryView) -> Unit)? = null
}
