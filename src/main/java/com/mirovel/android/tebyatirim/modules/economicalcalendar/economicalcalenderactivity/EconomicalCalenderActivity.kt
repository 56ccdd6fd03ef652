/*
 * Shows the economic calendar as a scrolling list and hands user actions to a presenter, which
 * answers through the EconomicalCalendarView methods. onCreate sets up the list, toolbar and
 * pull-to-refresh, shows a progress state and asks the presenter to reload. Results arrive in
 * showEntities, which replaces the progress state with the content. The filter icon asks the
 * presenter for filter options; these come back in showFilters and open a dialog preset to the
 * presenter's current choices, and saving sends the new choices back. Row callbacks open a popup,
 * a detail screen or a child list.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.storage.bindView
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.core.modulesportal.calendar.model.CalendarSource
import com.mirovel.android.core.modulesportal.calendar.model.Importance
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.importance.EconomicalCalenderAdapter
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.childlist.EconomicalCalenderChildListActivity
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter.CalendarPeriod
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter.CalendarSortOrder
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter.EconomicalCalenderFilterDialog
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivitydetail.EconomicalCalenderDetailActivity
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout
import theme.RecyclerView
import theme.SwipeRefreshLayout
import java.util.ArrayList

class EconomicalCalenderActivity : BaseActivity(), EconomicalCalendarView {

    /**
     * The intent carries no extras, so each launch starts from the filter values set in the
     * presenter builder below.
     */
    companion object IntentFactory {
        fun createIntent(context: Context?) = Intent(context, EconomicalCalenderActivity::class.java)
    }

    /**
     * These views come from the activity_economical_calender layout, so they are used only after
     * setContentView in onCreate.
     */
    private val toolbar by bindView<TebToolbar>(R.id.activityEconomicalCalender_toolbar)
    private val swipeToRefresh by bindView<SwipeRefreshLayout>(R.id.activityEconomicalCalender_swipeRefreshLayout)
    private val recyclerView by bindView<RecyclerView>(R.id.activityEconomicalCalender_recyclerView)
    private val stateLayout by bindView<StateLayout>(R.id.activityEconomicalCalender_stateLayout)

    /**
     * Built on first use with the starting filters: no country, the NOW period, LOW importance and
     * BYDATE sort order.
     */
    private val presenter: EconomicalCalendarPresenter by lazy {
        EconomicalCalendarComponentImpl.builder()
                .view(this)
                .convert(ServiceLocator.component)
                .setCountry(null)
                .convert(CalendarPeriod.NOW)
                .setImportance(Importance.LOW)
                .setSortOrder(CalendarSortOrder.BYDATE)
                .source
                .get()
    }

    /**
     * Takes three callbacks. The first gets an anchor view and a row entity and opens the popup.
     * The second opens the detail screen, and the trailing one opens the child list.
     */
    private val adapter by lazy {
        EconomicalCalenderAdapter(
                { anchor, entity ->
                    val hasChild = entity.hasChild()
                    // hasChild decides whether the popup shows its child-list entry.
                    showDropDown(anchor, entity, hasChild)
                },
                { entity -> openDetail(entity) }
        ) { entity ->
            openChildList(entity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_economical_calender)
        // Reading the adapter here creates it with the three callbacks.
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        toolbar.setToolbarTitle(getString(R.string.Ekonomik_Takvim))
        toolbar.setLeftIconToBack()
        toolbar.setRightIcon(R.drawable.ic_filter_list_black_24dp) { presenter.loadFilterOptions() }
        // Progress stays visible until showEntities or dismissProgress switches the state layout
        // to its content.
        stateLayout.showProgress()
        swipeToRefresh.setOnRefreshListener {
            // A pull re-runs the presenter's current filters; the spinner stops only when the
            // presenter calls hideLoading.
            presenter.applyFilters()
        }
        // The first load starts after the adapter and listeners are in place.
        presenter.reload()
    }

    override fun showEntities(list: List<CalendarEntity>) {
        stateLayout.showContent()
        adapter.setItems(list)
    }

    override fun hideLoading() {
        // Only stops the pull-to-refresh spinner; the state layout is left as it is.
        swipeToRefresh.isRefreshing = false
    }

    override fun showProgress() {
        stateLayout.showProgress()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    fun openDetail(calenderEntitiyModel: CalendarEntity) {
        startActivity(EconomicalCalenderDetailActivity.createIntent(this, calenderEntitiyModel))
    }

    fun showDropDown(view: View, calenderEntitiyModel: CalendarEntity, hasChild: Boolean) {
        EconomicalCalenderDropDown(this, calenderEntitiyModel, hasChild).showAtAnchor(view)
    }

    fun openChildList(calenderEntitiyModel: CalendarEntity) {
        // Only the entity's childList is passed on, not the entity itself.
        startActivity(EconomicalCalenderChildListActivity.createIntent(this, calenderEntitiyModel.childList))
    }

    override fun showFilters(calendarSource: MutableList<CalendarSource?>, importanceList: ArrayList<Importance>, dateList: ArrayList<CalendarPeriod>, sortByList: ArrayList<CalendarSortOrder>) {
        // The dialog opens preset to the presenter's current country, importance, period and sort
        // order. Saving passes all four choices to presenter.setFilters.
        EconomicalCalenderFilterDialog(
                context = this,
                selectedCountry = presenter.country,
                selectedImportance = presenter.importance,
                selectedDateRange = presenter.period,
                selectedSortBy = presenter.sortOrder,
                countries = calendarSource,
                dateRanges = dateList,
                importances = importanceList,
                sortByItems = sortByList,
                onSaveClick = { country, importance, period, sortBy -> presenter.setFilters(country, importance, period, sortBy)
                }
        ).show()
    }

}
