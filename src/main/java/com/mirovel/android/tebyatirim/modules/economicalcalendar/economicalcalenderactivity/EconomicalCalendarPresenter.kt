/*
 * Drives the economic calendar screen. It keeps the chosen country, importance, period and sort
 * order, pushes them into a lazily created CalendarListHelper, and passes the helper's loading,
 * success and error callbacks on to the view. setFilters stores new choices and calls
 * applyFilters, which sets country, importance and sort order on the helper's filter before
 * applyPeriod selects the date range. Results then arrive through the listener.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity

import app.platform.common.resources.portal.calendar.helper.CalendarListHelper
import app.platform.common.resources.portal.calendar.helper.CalendarListListener
import app.resources2.date.format.DateFormatter
import app.resources2.common.date.FDate
import app.resources2.service.request.ResponseStatus
import app.resources2.logging.Logger
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.core.modulesportal.calendar.model.CalendarFilter
import com.mirovel.android.core.modulesportal.calendar.model.CalendarSource
import com.mirovel.android.core.modulesportal.calendar.model.Importance
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter.CalendarPeriod
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter.CalendarSortOrder

class EconomicalCalendarPresenter(
    private val viewable: EconomicalCalendarView,
    country: CalendarSource?,
    period: CalendarPeriod?,
    importance: Importance?,
    sortOrder: CalendarSortOrder?
) {
    private val appSettings: FDate = DateFormatter.getInstance()
    /**
     * UNDEFINED means no country filter, and applyFilters clears the country when it sees it.
     */
    var country=country?:CalendarSource.UNDEFINED
        private set
    var importance=importance?:Importance.LOW
        private set
    var period=period?:CalendarPeriod.NOW
        private set
    var sortOrder=sortOrder?:CalendarSortOrder.BYDATE
        private set

    /**
     * Fixed choices that loadFilterOptions hands to the view; this class never reassigns them.
     */
    private var importanceOptions = arrayListOf(Importance.LOW, Importance.MEDIUM, Importance.HIGH)
    private var periodOptions = arrayListOf(CalendarPeriod.NOW, CalendarPeriod.TODAY, CalendarPeriod.WEEK, CalendarPeriod.MONTH)
    private var sortOrderOptions = arrayListOf(CalendarSortOrder.BYDATE, CalendarSortOrder.BYIMPORTANCE)


    /**
     * Created on first use, so the helper and its listener exist only once filters, a reload or
     * the country list are needed.
     */
    private val calendarListHelper:CalendarListHelper by lazy {

        CalendarListHelper.create(object :CalendarListListener{
            override fun onError(p0: ResponseStatus?, p1: CalendarFilter?) {
               // The error is shown only when a status is present, but both loading indicators are
               // cleared either way so the screen does not stay busy.
               p0?.let { viewable.showServiceError(it) }
                viewable.dismissProgress()
                viewable.hideLoading()
            }

            // Only the entity list is used; the two string lists and the filter are ignored.
            override fun onSuccess(p0: List<CalendarEntity>, p1: MutableList<String>?, p2: MutableList<String>?, p3: CalendarFilter?) {
               viewable.showEntities(p0)
                viewable.dismissProgress()
                viewable.hideLoading()
            }

            override fun onLoading() {
                viewable.showProgress()
            }

        })


    }

    // The leading null entry stands for "no country filter"
    val countryList: MutableList<CalendarSource?> by lazy {
        // Built once, on first access, from a copy of the helper's countries, so later changes in
        // the helper do not show up here.
        val list = ArrayList<CalendarSource?>()
        list.add(null)
        list.addAll(calendarListHelper.countryList)

        list
    }

    fun loadFilterOptions() {
        viewable.showFilters(countryList, importanceOptions, periodOptions, sortOrderOptions)
    }

    /**
     * Shows progress and switches the helper to today's range, whatever period is stored.
     */
    fun reload(){
            viewable.showProgress()
            calendarListHelper.setToday()

    }

    fun applyFilters() {
        if (country!= CalendarSource.UNDEFINED) {
            calendarListHelper.filter().setCountry(country)
        } else {
            calendarListHelper.filter().clearCountry()
        }

        // Each importance level also includes all levels above it
        when(importance){
            Importance.LOW -> {
                calendarListHelper.filter().apply {
                    setImportance(Importance.LOW)
                    addImportances(Importance.MEDIUM)
                    addImportances(Importance.HIGH)
                }
            }
            Importance.MEDIUM -> {
                calendarListHelper.filter().apply {
                    setImportance(Importance.MEDIUM)
                    addImportances(Importance.HIGH)
                }
            }
            Importance.HIGH -> {
                calendarListHelper.filter().apply {
                    setImportance(Importance.HIGH)
                }
            }
            else -> {
                calendarListHelper.filter().apply {
                    setImportance(Importance.LOW)
                    addImportances(Importance.MEDIUM)
                    addImportances(Importance.HIGH)
                }
            }
        }

        // Sort order goes onto the filter first, and the period comes last, choosing the range
        // through setNow, setToday, setWeek or setMonth.
        applySortOrder(sortOrder, calendarListHelper)

        applyPeriod(period, calendarListHelper)
        Logger.debug("Filters","Country =${country.title()} Date=${period.label} Importance=${importance.name} SortyBy=${sortOrder.label}")
    }

    fun setFilters(country: CalendarSource?,
                   importance: Importance?,
                   period: CalendarPeriod?,
                   sortOrder: CalendarSortOrder?) {

        // A null argument keeps the current value, except country, where null resets to UNDEFINED.
        // Example: setFilters(null, HIGH, null, null) drops the country filter, sets HIGH and
        // keeps the period and sort order.
        this.period = period?:this.period
        this.country = country?:CalendarSource.UNDEFINED
        this.importance = importance ?: this.importance
        this.sortOrder = sortOrder?:this.sortOrder
        applyFilters()
    }

    /**
     * Maps the period to the helper's range setter; null leaves the helper's current range
     * unchanged.
     */
    fun applyPeriod(period: CalendarPeriod?, calenderListHelper: CalendarListHelper) {

        when(period){

            CalendarPeriod.NOW   -> calenderListHelper.setNow()
            CalendarPeriod.TODAY -> calenderListHelper.setToday()
            CalendarPeriod.WEEK  -> calenderListHelper.setWeek()
            CalendarPeriod.MONTH -> calenderListHelper.setMonth()
            null -> {}
        }


    }

    /**
     * Sets the sort on the helper's filter; null leaves it unchanged.
     */
    fun applySortOrder(sortOrder: CalendarSortOrder?, calenderListHelper: CalendarListHelper) {
        when(sortOrder){
            CalendarSortOrder.BYDATE       -> calenderListHelper.filter().sortByDate()
            CalendarSortOrder.BYIMPORTANCE -> calenderListHelper.filter().sortByImportance()
            null -> {}
        }
    }


}
