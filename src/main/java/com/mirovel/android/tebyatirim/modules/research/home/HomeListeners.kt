/*
 * Holds optional callbacks for research home events: retry, bottom-of-list paging, recommendation
 * toggles and clicks, calendar taps and report actions. Every property starts null, so code that
 * invokes one has to null-check it first, and an unassigned handler simply does nothing. All but
 * onReportLongClick can be assigned from outside.
 */
package com.mirovel.android.tebyatirim.modules.research.home

import android.view.View
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem
import com.mirovel.android.tebyatirim.modules.research.recommendation.Recommendation

class HomeListeners {
    var onRetry: (() -> Unit)? = null
    var onBottomReached: (() -> Unit)? = null
    var onRecommendationToggle: ((Recommendation, Boolean) -> Unit)? = null
    var onRecommendationClick: ((Recommendation) -> Unit)? = null
    var onRecommendationAction: ((Recommendation) -> Unit)? = null
    var onShowMore: (() -> Unit)? = null

    var onCalendarRetry: (() -> Unit)? = null
    /**
     * Unlike onCalendarEntityClick, this variant also passes a View along with the entity.
     */
    var onCalendarItemClick: ((CalendarEntity, View) -> Unit)? = null
    var onCalendarEntityClick: ((CalendarEntity) -> Unit)? = null


    var onReportClick: ((NewsReportItem) -> Unit)? = null
    // Read-only from outside; never assigned here
    var onReportLongClick: ((NewsReportItem) -> Unit)? = null
        private set
    var onReportShare: ((NewsReportItem) -> Unit)? = null
    var onReportFavorite: ((NewsReportItem) -> Unit)? = null
    var onReportDownload: ((NewsReportItem) -> Unit)? = null


    var onErrorRetry: (() -> Unit)? = null

}
