/*
 * Receives the mapped investment summary, ends the progress indicator and hands the summary to the
 * presenter's view.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import app.symbolsearch.contract.SearchView
import io.reactivex.functions.Consumer

class InvestmentObserver<T>(private val view: SearchView, private val presenter: MyPageDataPresenter) : Consumer<T> {
    override fun accept(item: T) {
        view.dismissProgress()
        // The item must be an InvestmentSummaryItem, which InvestmentItemMapper produces upstream.
        // Any other type fails the cast.
        presenter.view.showPageData(item as InvestmentSummaryItem)
    }
}
