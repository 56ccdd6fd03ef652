/*
 * Declares how a presenter is obtained: a builder is given the list view and is a Converter from
 * Builder to RecommendationComponent, whose get supplies the presenter.
 */
package com.mirovel.android.tebyatirim.modules.research.recommendation

import com.mirovel.android.tebyatirim.config.Converter

interface RecommendationComponent {
    fun get(): RecommendationPresenter

    interface Builder : Converter<Builder, RecommendationComponent> {
        fun setViewable(viewable: RecommendationListView): Builder
    }
}
