package platform.android.kit.core.modules.calendar.request

import app.resources2.service.request.ResponseStatus
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.core.modulesportal.calendar.model.CalendarRequest

/**
 * Hears a [CalendarService] load on the main thread: it started, its events (with the ids of the
 * countries and categories the reply covers), or why it failed.
 */
interface CalendarListener {

    fun onStart()

    fun onCalendarListUpdated(calendarEntities: List<CalendarEntity>?, incCountryIds: List<String>?, incCategoryIds: List<String>?, calendarRequest: CalendarRequest?)

    fun onCalendarRequestError(responseStatus: ResponseStatus?, calendarRequest: CalendarRequest?)
}
