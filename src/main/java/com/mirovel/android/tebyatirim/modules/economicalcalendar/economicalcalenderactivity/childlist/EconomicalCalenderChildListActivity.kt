/*
 * Shows a list of calendar entries that another screen hands over in the launch intent.
 * createIntent wraps the list with Parceler, and the lazy calenderChildList unwraps it. The list
 * then goes to a presenter built through ChildListComponentImpl, which calls showChildList on this
 * activity to fill the adapter. Taps on an item's three-dot icon open a dropdown anchored to that
 * icon, and taps on its question mark open the detail screen.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.childlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.EconomicalCalenderDropDown
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.importance.EconomicalCalenderAdapter
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivitydetail.EconomicalCalenderDetailActivity
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout
import org.parceler.Parcels
import theme.RecyclerView

class EconomicalCalenderChildListActivity : BaseActivity(), EconomicalCalenderChildListView {

    private val toolbar: TebToolbar by bindView(R.id.activityEconomicalCalenderChildList_toolbar)

    private val stateLayout: StateLayout by bindView(R.id.activityEconomicalCalenderChildList_stateLayout)

    private val recyclerView: RecyclerView by bindView(R.id.activityEconomicalCalenderChildList_recyclerView)

    companion object {
        // Start this screen only through this intent, because the lazy list below reads the extra
        // under this same private key.
        fun createIntent(context: Context, calenderEntityChildList: ArrayList<CalendarEntity>): Intent {
            return Intent(context, EconomicalCalenderChildListActivity::class.java).apply {
                putExtra(EXTRAS_CALENDER_ENTITY_CHILD_LIST, Parcels.wrap(calenderEntityChildList))
            }
        }

        private const val EXTRAS_CALENDER_ENTITY_CHILD_LIST = "EXTRAS_CALENDER_ENTITY_CHILD_LIST"
    }

    /**
     * Unwrapped on first access, which happens when onCreate first touches the presenter.
     */
    private val calenderChildList: ArrayList<CalendarEntity> by lazy { Parcels.unwrap<ArrayList<CalendarEntity>>(intent?.extras?.getParcelable<Parcelable>(EXTRAS_CALENDER_ENTITY_CHILD_LIST)) }

    /**
     * Built on first use, with this activity as the view and the list from the intent;
     * source.get() yields the object whose start() is called in onCreate.
     */
    private val presenter by lazy {
        ChildListComponentImpl.builder()
                .convert(ServiceLocator.component)
                .setView(this)
                .setCalendarChildList(calenderChildList)
                .source.get()
    }

    private val adapter by lazy {
        EconomicalCalenderAdapter(
                image3DotClickListener = { view, calendarEntityModel ->
                    showActionMenu(view, calendarEntityModel, calendarEntityModel.hasChild())
                },
                imageQuestionMarkClickListener = {
                    openDetail(it)
                },
                itemViewClickListener = { }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_economical_calender_childlist)

        toolbar.apply {
            setToolbarTitle(getString(R.string.Ekonomik_Takvim))
            setLeftIconToBack()
        }

        // The adapter must be attached before presenter.start(), since start() sends the list into
        // this adapter right away.
        recyclerView.apply {
            adapter = this@EconomicalCalenderChildListActivity.adapter
            layoutManager = LinearLayoutManager(this@EconomicalCalenderChildListActivity)
        }

        // Runs last, after the layout is set and the RecyclerView is wired, so the list shows as
        // soon as it is pushed.
        presenter.start()
    }

    /**
     * Called by the presenter's start(); it hands the whole list to the adapter in one call.
     */
    override fun showChildList(calenderEntityChildList: ArrayList<CalendarEntity>) {
        adapter.setItems(calenderEntityChildList)
    }

    fun showActionMenu(view: View, calendarEntityModel: CalendarEntity, hasChild: Boolean) {
        EconomicalCalenderDropDown(this, calendarEntityModel, hasChild)
                .showAtAnchor(view)
    }

    fun openDetail(calendarEntityModel: CalendarEntity) {
        startActivity(EconomicalCalenderDetailActivity.createIntent(this, calendarEntityModel))
    }
}
