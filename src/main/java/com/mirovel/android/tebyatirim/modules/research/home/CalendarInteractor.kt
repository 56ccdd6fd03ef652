/*
 * Turns the callback-based CalendarService into an RxJava Single that emits the calendar list once
 * per subscription. loadCalendar takes today's date when it is called, and CalendarSingleSource
 * starts a new service request each time the Single is subscribed. A delivered list is emitted as
 * is, or filtered to entries after today when onlyUpcoming is set. A null list becomes
 * ContentEmptyException, and a request error becomes CommonException carrying a label-derived
 * message.
 */
package com.mirovel.android.tebyatirim.modules.research.home

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.core.modulesportal.calendar.model.CalendarRequest
import com.mirovel.android.tebyatirim.exceptions.CommonException
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import app.storage.Labels.getFromLabels
import app.resources2.logging.Logger
import app.resources2.date.format.DateFormatter
import app.resources2.common.date.FDate
import app.resources2.service.request.ResponseStatus
import platform.android.kit.core.modules.calendar.request.CalendarListener
import platform.android.kit.core.modules.calendar.request.CalendarService

class CalendarInteractor {

    fun loadCalendar(onlyUpcoming: Boolean = false): Single<List<CalendarEntity>> {
        // The date is fixed here, not at subscription time, so a Single subscribed later still
        // filters against this day.
        val today = DateFormatter.today()
        return Single.create(CalendarSingleSource(onlyUpcoming, today))
    }

    private class CalendarSingleSource(private val onlyUpcoming: Boolean, private val today: FDate) : SingleOnSubscribe<List<CalendarEntity>> {
        override fun subscribe(emitter: SingleEmitter<List<CalendarEntity>>) {
            // The listener holds the emitter, so the first callback to call onSuccess or onError
            // settles the Single.
            CalendarService.create(object : CalendarListener {
                override fun onCalendarRequestError(responseStatus: ResponseStatus?, calendarRequest: CalendarRequest?) {
                    Logger.log("CalendarRxInteractor", "onCalendarRequestError")
                    // The status key is passed through the portal labels lookup. The Turkish
                    // fallback is used when there is no status.
                    emitter.onError(CommonException(getFromLabels(responseStatus?.key() ?: "Bir hata oluştu, lütfen tekrar deneyiniz")))
                }

                // Only calendarEntities is used; the country ids, category ids and request passed
                // back are ignored.
                override fun onCalendarListUpdated(calendarEntities: List<CalendarEntity>?, incCountryIds: List<String>?, incCategoryIds: List<String>?, calendarRequest: CalendarRequest?) {
                    Logger.log("CalendarRxInteractor", "onCalendarListUpdated $calendarEntities")
                    // Only a null list counts as missing content; an empty list is emitted as a
                    // successful empty result.
                    if (calendarEntities != null) {
                        emitter.onSuccess(if (onlyUpcoming) {
                            // The comparison is strict: with entries dated today and tomorrow,
                            // only tomorrow's passes, because an entry equal to today is dropped.
                            calendarEntities.filter { it.date > today }
                        } else calendarEntities)
                    } else emitter.onError(ContentEmptyException())
                }

                // The start callback only logs and emits nothing.
                override fun onStart() {
                    Logger.log("CalendarRxInteractor", "onStart")

                }


            }).start()
            // Logged once start() has returned, which can be before or after the listener
            // callbacks fire.
            Logger.log("CalendarRxInteractor", "single create")
        }
    }
}
