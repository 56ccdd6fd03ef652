/*
 * Handles a loaded recommendation list: it hides the progress indicator on the view, then hands
 * the list to the presenter's viewable for display.
 */
package com.mirovel.android.tebyatirim.modules.research.recommendation

import app.symbolsearch.contract.SearchView
import dagger.internal.Preconditions

class ListConsumer<T : List<Recommendation>>(private val view: SearchView, private val presenter: RecommendationPresenter) : io.reactivex.functions.Consumer<T> {
    override fun accept(result: T) {
        view.dismissProgress()
        presenter.recommendationViewable.showRecommendations(result)
    }

}
