package com.mirovel.android.tebyatirim.modules.portfolio

import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem

/**
 * Up to five optional row actions, each null until assigned.
 */
class PortfolioCallbacks {
    var detailAction: ((TebPortfolioItem) -> Unit)? = null
    var buySellAction: ((TebPortfolioItem) -> Unit)? = null
    var zkkaAction: ((TebPortfolioItem) -> Unit)? = null
    var alertAction: ((TebPortfolioItem) -> Unit)? = null
    var changeAction: ((TebPortfolioItem) -> Unit)? = null
}
