/*
 * Adds to SearchView a callback that receives the recommendations to display.
 */
package com.mirovel.android.tebyatirim.modules.research.recommendation

import app.symbolsearch.contract.SearchView

interface RecommendationListView : SearchView {
    fun showRecommendations(recommendations: List<Recommendation>)
}
