package com.mirovel.android.tebyatirim.modules.research.recommendation

import app.symbolsearch.contract.SearchView
import f.a.c_2

class ListConsumer<T : List<Recommendation>>(private val view: SearchView, private val presenter: RecommendationPresenter) : c_2<T> {
    /**
     * The progress is dismissed first, then the list goes to the presenter's view.
     */
    override fun a(result: T) {
        view.dismissProgress()
        presenter.recommendationViewable.showRecommendations(result)
    }

}
