/*
 * Loads the detail text for one calendar entry through CalendarDetailHelper and forwards each
 * helper callback to the view. Loading shows progress, success hides it and shows the entry with
 * its detail, and an error goes to showServiceError. The helper is created on the first load and
 * is bound to the entry given at construction.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivitydetail

import app.resources2.calendar.detail.helper.CalendarDetailCallback
import app.resources2.calendar.detail.helper.CalendarDetailHelper
import app.resources2.service.request.ResponseStatus
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity

class EconomicalCalenderDetailPresenter(private val view: EconomicalCalenderDetailView,
                                        private val calendarEntity: CalendarEntity) {

    /**
     * Created on first use, so the callback object and helper exist only once load has been
     * called.
     */
    val calenderDetailHelper: CalendarDetailHelper by lazy {
        CalendarDetailHelper.create(calendarEntity, object : CalendarDetailCallback {
            override fun onLoading() {
                view.showProgress()
            }

            override fun onDetailLoaded(detail: String?) {
                // Progress is dismissed before the fields are filled, and the entry shown is the
                // presenter's own one, not one from the helper.
                view.dismissProgress()
                view.showEntity(calendarEntity, detail)
            }

            override fun onError(status: ResponseStatus) {
                view.showServiceError(status)
            }
        })
    }


    fun load() {
        calenderDetailHelper.load()
    }

    /**
     * Currently just delegates to load, which reuses the same helper instance.
     */
    fun refresh() {
        load()
    }
}
