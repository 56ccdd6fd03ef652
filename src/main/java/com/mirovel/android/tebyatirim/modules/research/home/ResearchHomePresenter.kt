/*
 * Builds the research home feed by loading calendar, reports and recommendations in parallel and
 * merging them into one ordered list of ResearchHomeItem for HomeView. loadInitial, refresh, reset
 * and loadMore all go through fetchFeed and differ only in the LoadMode, which picks the report
 * cursor to send. Calendar and recommendation loads turn failures into message pairs, so a failure
 * there shows as an in-list message rather than failing the whole feed. Two preference flags hide
 * those sections. The presenter keeps the last loaded lists and the newest and oldest report ids
 * between calls.
 */
package com.mirovel.android.tebyatirim.modules.research.home

import android.annotation.SuppressLint
import app.ui.helpers.fromCacheOrNetwork
import app.ui.helpers.CachePolicy
import app.ui.helpers.subscribeDefaultThread
import app.storage.PreferenceStore
import app.resources2.logging.Logger
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem
import com.mirovel.android.tebyatirim.modules.research.recommendation.Recommendation
import com.mirovel.android.tebyatirim.modules.research.recommendation.RecommendationInteractor
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportListRepository
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportsListSource
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

class ResearchHomePresenter(private val viewable: HomeView, private val calendarRxInteractor: CalendarInteractor, private val reportListInteractor: ReportListRepository, private val recommendationInteractor: RecommendationInteractor, private val persistentData: PreferenceStore, tebUser: SessionState) {

    /**
     * Last lists received. They are passed back into fromCacheOrNetwork and stay null until the
     * first successful load.
     */
    private var calendarEntities: List<CalendarEntity>? = null
    private var recommendations: List<Recommendation>? = null
    /**
     * Guards loadMore so only one MORE request runs at a time. Both of its callbacks clear it.
     */
    private var moreInProgress = false
    /**
     * Preference keys for the calendar and recommendation sections. Every read defaults to true,
     * so a section counts as enabled when its key is unset.
     */
    private val economicFilterKey: String = "FILTER_ECONOMIC"
    private val suggestionFilterKey: String = "FILTER_SUGGESTION"
    /**
     * Report cursors; an empty string means no cursor is sent.
     */
    private var newestReportId: String = ""
    private var oldestReportId: String = ""

    private fun fetchCalendar(): Single<Pair<String, List<CalendarEntity>>> {

        // When the calendar section is off, the empty pair from the else branch adds no calendar
        // item in fetchFeed.
        return if (persistentData.getBoolean(economicFilterKey, true)) {
            // Each emitted list is kept in calendarEntities for the next call. Errors become a
            // message pair, so the zip in fetchFeed does not fail because of the calendar.
            fromCacheOrNetwork(calendarEntities, calendarRxInteractor.loadCalendar(), CachePolicy.FORCE_CACHE)
                    .doOnNext { calendarEntities = it }
                    .map(CalendarResultMapper)
                    .onErrorReturn(CalendarErrorMapper)
                    .singleOrError()
        } else {
            Single.fromCallable(EmptyCalendarCallable)
        }


    }

    private fun fetchRecommendations(): Single<Pair<String, List<Recommendation>>> {

        return if (persistentData.getBoolean(suggestionFilterKey, true)) {
            // Same shape as fetchCalendar: it caches the list, caps it through
            // RecommendationResultMapper and turns errors into a message pair.
            fromCacheOrNetwork<List<Recommendation>>(recommendations, recommendationInteractor.getLastSuggestions(), CachePolicy.FORCE_CACHE)
                    .doOnNext { recommendations = it }
                    .map(RecommendationResultMapper)
                    .onErrorReturn(RecommendationErrorMapper)
                    .singleOrError()

        } else {
            Single.fromCallable(EmptyRecommendationCallable)
        }
    }

    @SuppressLint("CheckResult")
    fun loadInitial() {

        viewable.showLoading()
        fetchFeed(LoadMode.INIT).subscribeDefaultThread()
                .subscribe({
                    // An empty list means no section produced an item, so a fixed hint about the
                    // filters is shown instead.
                    if (it.isNotEmpty()) {
                        viewable.showItems(it)
                    } else {
                        viewable.showMessage("Lütfen filtrelemeyi düzenleyiniz.")
                    }
                }, {
                    viewable.showTitle(ExceptionMessages.describeThrowable(it))

                })
    }


    @SuppressLint("CheckResult")
    fun refresh() {
        // Unlike loadInitial, this shows no loading state and passes an empty result straight to
        // showItems.
        fetchFeed(LoadMode.REFRESH).subscribeDefaultThread()
                .subscribe({ viewable.showItems(it) }, {
                    viewable.showTitle(ExceptionMessages.describeThrowable(it))

                })

    }

    /**
     * Clears both cursors and the interactor's stored news items before reloading, so the reload
     * begins without any report cursor.
     */
    fun reset() {
        newestReportId = ""
        oldestReportId = ""
        reportListInteractor.clearNewsItems()
        loadInitial()
    }


    @SuppressLint("CheckResult")
    fun loadMore() {
        Logger.log("ResearchHomePresenter", "MoreRequested: " + moreInProgress)

        // A second call while one is pending is ignored, not queued.
        if (!moreInProgress) {
            moreInProgress = true

            fetchFeed(LoadMode.MORE).subscribeDefaultThread()
                    .subscribe({
                        moreInProgress = false
                        viewable.showItems(it)
                    }, {
                        moreInProgress = false
                        viewable.showTitle(ExceptionMessages.describeThrowable(it))

                    })
        }
    }


    private fun fetchReports(loadMode: LoadMode): Single<Pair<Boolean, List<NewsReportItem>>> {
        // INIT sends neither id. REFRESH sends newestReportId as beforeId, and MORE sends
        // oldestReportId as afterId.
        val newestId = if (loadMode == LoadMode.REFRESH) newestReportId else ""
        val oldestId = if (loadMode == LoadMode.MORE) oldestReportId else ""

        return reportListInteractor.fetchNewsPage(afterId = oldestId, beforeId = newestId, source = ReportsListSource.HOME).doOnSuccess { t ->
            newestReportId = t.second.firstOrNull()?.reportEntity?.id?.toString() ?: ""
            oldestReportId = t.second.lastOrNull()?.reportEntity?.id?.toString() ?: ""
        }


    }

    private fun fetchFeed(loadMode: LoadMode): Single<List<ResearchHomeItem>> {


        // Each load subscribes on Schedulers.io(), so the three run concurrently and zip emits
        // once all three finish. fetchReports has no error fallback, so its failure fails the
        // whole feed and reaches the callers' error handlers.
        return Single.zip(
                fetchCalendar().subscribeOn(Schedulers.io()),
                fetchReports(loadMode).subscribeOn(Schedulers.io()),
                fetchRecommendations().subscribeOn(Schedulers.io()),
                Function3<Pair<String, List<CalendarEntity>>, Pair<Boolean, List<NewsReportItem>>, Pair<String, List<Recommendation>>, List<ResearchHomeItem>>
                { t1, t2, t3 ->
                    val items = mutableListOf<ResearchHomeItem>()

                    // A non-empty message wins over data and produces a calendar card with retry.
                    // The filter is checked again here, so a disabled section adds nothing.
                    if (t1.first.isNotEmpty() && persistentData.getBoolean(economicFilterKey, true)) {
                        items.add(ResearchHomeItem(type = HomeItemType.CALENDAR, message = t1.first, showRetry = true))
                    } else if (!t1.second.isEmpty() && persistentData.getBoolean(economicFilterKey, true)) {
                        items.add(ResearchHomeItem(type = HomeItemType.CALENDAR, calendarItems = t1.second))
                    }

                    // The first three reports come before the recommendations, the rest after them
                    t2.second.take(3).forEach {
                        items.add(ResearchHomeItem(HomeItemType.REPORT, reportItem = it))
                    }

                    // Recommendations appear only for a signed-in session and follow the same
                    // message-before-data rule as the calendar.
                    if (SessionState.isSignedIn() && t3.first.isNotEmpty() && persistentData.getBoolean(suggestionFilterKey, true)) {
                        items.add(ResearchHomeItem(type = HomeItemType.RECOMENDATIONS, message = t3.first, showRetry = true))
                    } else if (SessionState.isSignedIn() && !t3.second.isEmpty() && persistentData.getBoolean(suggestionFilterKey, true)) {
                        items.add(ResearchHomeItem(HomeItemType.RECOMENDATIONS, suggestionsItems = t3.second))
                    }

                    // For example, with 5 reports the list is: calendar, reports 1 to 3,
                    // recommendations, reports 4 and 5, then the bottom progress row.
                    if (t2.second.size > 3) {
                        t2.second.takeLast(t2.second.size - 3).forEach {
                            items.add(ResearchHomeItem(HomeItemType.REPORT, reportItem = it))
                        }
                    }

                    // The Boolean from fetchReports decides whether a bottom progress row is
                    // appended, and only when this page had reports.
                    if (t2.first && t2.second.isNotEmpty()) {
                        items.add(ResearchHomeItem(type = HomeItemType.BOTTOM_PROGRESS))
                    }




                    items
                })
    }

    /**
     * An empty calendar becomes a fixed no-data message with an empty list, which fetchFeed shows
     * as a retry card.
     */
    private object CalendarResultMapper : Function<List<CalendarEntity>, Pair<String, List<CalendarEntity>>> {
        @Throws(Exception::class)
        override fun apply(it: List<CalendarEntity>): Pair<String, List<CalendarEntity>> {
            return if (it.isNotEmpty()) {
                "" to it
            } else {
                "Bu tarihe ait gösterilecek veri bulunmamaktadır." to mutableListOf()
            }
        }
    }

    /**
     * Turns a load failure into its description, so the calendar section shows it as a message.
     */
    private object CalendarErrorMapper : Function<Throwable, Pair<String, List<CalendarEntity>>> {

        override fun apply(it: Throwable): Pair<String, List<CalendarEntity>> {

            return ExceptionMessages.describeThrowable(it) to mutableListOf()
        }
    }

    /**
     * Used when the calendar filter is off. An empty message and an empty list match neither
     * calendar branch in fetchFeed.
     */
    private object EmptyCalendarCallable : Callable<Pair<String, List<CalendarEntity>>> {
        override fun call(): Pair<String, List<CalendarEntity>> {
            return "" to mutableListOf()

        }
    }

    /**
     * Keeps at most the first five recommendations: 8 in gives 5, and 3 in gives all 3. subList
     * returns a view of the incoming list.
     */
    private object RecommendationResultMapper : Function<List<Recommendation>, Pair<String, List<Recommendation>>> {
        @Throws(Exception::class)
        override fun apply(it: List<Recommendation>): Pair<String, List<Recommendation>> {
            return if (it.isNotEmpty()) {
                "" to if (it.size >= 5) it.subList(0, 5) else it
            } else {
                "Bu tarihe ait gösterilecek veri bulunmamaktadır." to mutableListOf()
            }
        }
    }

    /**
     * Same as CalendarErrorMapper, but for the recommendation section.
     */
    private object RecommendationErrorMapper : Function<Throwable, Pair<String, List<Recommendation>>> {

        override fun apply(it: Throwable): Pair<String, List<Recommendation>> {
            return ExceptionMessages.describeThrowable(it) to mutableListOf()
        }
    }

    /**
     * Used when the recommendation filter is off; it adds no recommendation item.
     */
    private object EmptyRecommendationCallable : Callable<Pair<String, List<Recommendation>>> {
        override fun call(): Pair<String, List<Recommendation>> {
            return "" to mutableListOf()

        }
    }

    /**
     * Only asks the view for its empty state; cursors and cached lists stay as they are.
     */
    fun clearView() {

        viewable.showEmptyState()
    }

}
