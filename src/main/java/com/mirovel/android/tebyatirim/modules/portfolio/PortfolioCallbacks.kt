package com.mirovel.android.tebyatirim.modules.portfolio

import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem

/**
 * Up to five optional row actions, each null until assigned. thirdAction is a val, so it stays
 * null.
 */
class PortfolioCallbacks {
    var firstAction: ((TebPortfolioItem) -> Unit)? = null
    var secondAction: ((TebPortfolioItem) -> Unit)? = null
    val thirdAction: ((TebPortfolioItem) -> Unit)? = null
    var fourthAction: ((TebPortfolioItem) -> Unit)? = null
    var fifthAction: ((TebPortfolioItem) -> Unit)? = null
}
