/*
 * Adapts the callbacks of a CalendarListHelper to a CalendarListener. The helper is built with
 * this object as its listener, and start() asks it to load through setMonth(). Its onLoading,
 * onSuccess and onError calls then pass straight on as onStart, onCalendarListUpdated and
 * onCalendarRequestError, with each filter going out as the calendarRequest argument.
 */
package platform.android.kit.core.modules.calendar.request

import app.platform.common.resources.portal.calendar.helper.CalendarListHelper
import app.platform.common.resources.portal.calendar.helper.CalendarListListener
import app.resources2.service.request.ResponseStatus
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.core.modulesportal.calendar.model.CalendarFilter

/**
 * One economic calendar load for a [CalendarListener]: [start] asks the portal (through
 * [CalendarListHelper]) for the events from today to the same day next month.
 */
class CalendarService private constructor(private val listener: CalendarListener) : CalendarListListener {

    /**
     * The helper is made while the object is built, so it holds this listener before start() can
     * run; the private constructor leaves create() as the way to get one.
     */
    private val helper = CalendarListHelper.create(this)

    fun start() {
        helper.setMonth()
    }

    override fun onLoading() {
        listener.onStart()
    }

    override fun onSuccess(entities: List<CalendarEntity>, countryIds: List<String>, categoryIds: List<String>, filter: CalendarFilter) {
        listener.onCalendarListUpdated(entities, countryIds, categoryIds, filter)
    }

    override fun onError(status: ResponseStatus, filter: CalendarFilter) {
        listener.onCalendarRequestError(status, filter)
    }

    companion object {
        fun create(listener: CalendarListener): CalendarService = CalendarService(listener)
    }
}
