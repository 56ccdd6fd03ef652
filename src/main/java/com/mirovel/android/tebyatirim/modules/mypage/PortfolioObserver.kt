/*
 * Receives model portfolio returns, ends the progress indicator and passes the list to the
 * presenter's view.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.modules.modelportfolio.ModelPortfolioComparisonItem
import io.reactivex.functions.Consumer

class PortfolioObserver<T>(private val view: SearchView, private val presenter: MyPageDataPresenter) : Consumer<T> {
    override fun accept(item: T) {
        view.dismissProgress()
        // Generic types are erased at runtime, so this cast only checks that the item is a List.
        // The element type is checked later, when the elements are read.
        presenter.view.showPortfolios(item as List<ModelPortfolioComparisonItem>)
    }

}
