/*
 * Loads economic calendar entries and pushes them to a MyPageCalendarRowView. subscribeCalendar
 * subscribes to loadCalendarEntries, which either fetches from the CalendarInteractor or yields an
 * empty result without a request when the stored filter flag is false. The three private function
 * objects shape every load outcome (a list, an empty list, a failure or a skipped fetch) into a
 * message-and-list pair. The view then receives the list plus the message, if there is one.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.annotation.SuppressLint
import app.storage.PreferenceStore
import app.ui.helpers.defaultThread
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import com.mirovel.android.tebyatirim.modules.research.home.CalendarInteractor
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.Callable

class EconomicCalendarPresenter(
    private val viewable: MyPageCalendarRowView,
    private val calendarRxInteractor: CalendarInteractor,
    private val persistentData: PreferenceStore
) {
    /**
     * Preference key read in loadCalendarEntries; a missing value counts as true, so fetching is
     * on by default.
     */
    private val filterKey = "FILTER_ECONOMIC"

    @SuppressLint("CheckResult")
    fun subscribeCalendar() {
        // The entity list reaches the view, and a non-empty message half of the pair is shown too.
        loadCalendarEntries().defaultThread().subscribe(Consumer<Pair<String, List<CalendarEntity>>> { messageAndEntities ->
            viewable.showCalendarEntities(messageAndEntities.second)
            if (messageAndEntities.first.isNotEmpty()) viewable.showMessage(messageAndEntities.first)
        }, Consumer<Throwable> { throwable ->
            viewable.showMessage(ExceptionMessages.describeThrowable(throwable))
        })
    }

    /**
     * Load failures are turned into an empty list by onErrorReturn. A failed load therefore shows
     * an empty calendar with the mapped message, not through the error consumer.
     */
    private fun loadCalendarEntries(): Single<Pair<String, List<CalendarEntity>>> {
        return if (persistentData.getBoolean(filterKey, true)) {
            calendarRxInteractor.loadCalendar()
                .map(CalendarListMapper)
                .onErrorReturn(CalendarErrorMapper)
        } else {
            // With the filter off no request is made, and the pair has an empty message, so
            // subscribeCalendar shows an empty list and no message.
            Single.fromCallable(EmptyCalendarCallable)
        }
    }

    /**
     * A non-empty list passes through with an empty message; an empty list gets a fixed no-data
     * message, which subscribeCalendar then shows above an empty calendar.
     */
    private object CalendarListMapper : Function<List<CalendarEntity>, Pair<String, List<CalendarEntity>>> {
        override fun apply(calendarList: List<CalendarEntity>): Pair<String, List<CalendarEntity>> {
            return if (calendarList.isNotEmpty()) {
                "" to calendarList
            } else {
                "Bu tarihe ait g\u00f6sterilecek veri bulunmamaktad\u0131r." to mutableListOf<CalendarEntity>()
            }
        }
    }

    /**
     * Any load failure becomes the mapped error text plus an empty list, so the error reaches the
     * view through showMessage in the success consumer.
     */
    private object CalendarErrorMapper : Function<Throwable, Pair<String, List<CalendarEntity>>> {
        override fun apply(throwable: Throwable): Pair<String, List<CalendarEntity>> {
            return ExceptionMessages.describeThrowable(throwable) to mutableListOf<CalendarEntity>()
        }
    }

    private object EmptyCalendarCallable : Callable<Pair<String, List<CalendarEntity>>> {
        override fun call(): Pair<String, List<CalendarEntity>> {
            return "" to mutableListOf<CalendarEntity>()
        }
    }
}
