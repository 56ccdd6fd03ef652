/*
 * Drives the recommendation list: start and refresh both reload suggestions. Progress is shown
 * first, then the request is subscribed so that ListConsumer displays the list and ErrorConsumer
 * reports failures on the same view.
 */
package com.mirovel.android.tebyatirim.modules.research.recommendation

import android.annotation.SuppressLint
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread

class RecommendationPresenter(val recommendationViewable: RecommendationListView, private val recommendationInteractor: RecommendationInteractor) {


    fun start() {
        loadSuggestions()
    }

    fun refresh() {
        loadSuggestions()
    }

    @SuppressLint("CheckResult")
    private fun loadSuggestions() {
        // Progress is shown before the request, and ListConsumer dismisses it on success.
        recommendationViewable.showProgress()
        recommendationInteractor.getLastSuggestions()
                .defaultThread()
                .defaultThread()
                .subscribe(ListConsumer(recommendationViewable, this), ErrorConsumer<Unit>(recommendationViewable))
    }
}
