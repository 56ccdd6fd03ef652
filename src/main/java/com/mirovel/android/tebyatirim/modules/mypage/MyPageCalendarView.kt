/*
 * Shows a horizontal strip of economic calendar entries on a page. At construction it inflates its
 * layout, attaches the adapter and starts the presenter's calendar subscription. The presenter,
 * built lazily from the shared ServiceLocator component, answers through showCalendarEntities or
 * showMessage, and each of these moves the state layout out of its progress state. Tapping the
 * title opens the full calendar screen, tapping an entry opens a drop-down anchored to it, and
 * tapping info opens the detail screen when the entry has info.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.logging.Logger
import app.storage.bindView
import app.ui.helpers.inflateChild
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.EconomicalCalenderActivity
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.EconomicalCalenderDropDown
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivitydetail.EconomicalCalenderDetailActivity
import com.mirovel.android.tebyatirim.modules.research.home.HomeListeners
import com.mirovel.android.tebyatirim.modules.research.home.CalendarAdapter
import com.mirovel.android.tebyatirim.modules.symbollist.SymbolSpacingDecoration
import cv.StateLayout

class MyPageCalendarView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MyPageActions, MyPageCalendarRowView {

    private val linearLayoutTitleContainer by bindView<LinearLayout>(R.id.rowMyPageCalendar_linearLayout_titleContainer)
    private val textViewTitle by bindView<TextView>(R.id.rowMyPageCalendar_textView_title)
    private val stateLayout by bindView<StateLayout>(R.id.rowMyPageCalendar_stateLayout)
    private val recyclerView by bindView<RecyclerView>(R.id.rowMyPageCalendar_recyclerView)


    /**
     * Built on its first use at the end of init, and it is given this view as the target for its
     * callbacks.
     */
    private val presenter: EconomicCalendarPresenter by lazy {
        MyPageComponent.builder()
            .convert(ServiceLocator.component)
            .setViewable(this@MyPageCalendarView)
            .source
            .get()
    }
    private val adapter: CalendarAdapter by lazy {
        // Each of the two listeners comes from its own HomeListeners instance.
        CalendarAdapter(
            onRefresh = HomeListeners().onShowMore,
            onRetry = HomeListeners().onCalendarRetry,
            onItemClickListener = { calendarEntity, view ->
                (openCalendarDetail(view, calendarEntity, calendarEntity.hasChild()))
            },
            onInfoClickListener = {
                if (it.hasInfo()) context.startActivity(
                    EconomicalCalenderDetailActivity.createIntent(
                        context, it
                    )
                )
            }
        )
    }
    private val itemDecoration = SymbolSpacingDecoration(7)
    /**
     * A single row that scrolls horizontally, so the entries sit side by side.
     */
    private val layoutManager = GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)

    init {
        // The bound views below are looked up in this layout, so they are used only after this
        // inflate.
        this.inflateChild(R.layout.row_my_page_calendar, true)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = adapter

        stateLayout.showProgress()

        linearLayoutTitleContainer.setOnClickListener {
            context.startActivity(
                Intent(EconomicalCalenderActivity.createIntent(context))
            )
        }

        // The progress state is left after 1500 ms even if the presenter has not answered by then.
        postDelayed({ stateLayout.showContent() }, 1500)

        // Runs last, so any callback from the presenter finds the layout inflated and the adapter
        // attached.
        presenter.subscribeCalendar()
    }

    /**
     * Leaves the progress state first, then hands the list to the adapter.
     */
    override fun showCalendarEntities(calendarList: List<CalendarEntity>) {
        stateLayout.showContent()
        adapter.setItems(calendarList)
    }

    override fun onPageResume() {
        Logger.log("MyPageView", "MyPageCalendarView onResume")
    }

    /**
     * Only logs.
     */
    override fun onPagePause() {
        Logger.log("MyPageView", "MyPageCalendarView onPause")
    }

    /**
     * Shows the drop-down for the given calendar entry, anchored to [view].
     */
    fun openCalendarDetail(view: View, calenderEntitityModel: CalendarEntity, hasChild: Boolean) {
        EconomicalCalenderDropDown(
            this.context, calenderEntitityModel, hasChild
        ).showAtAnchor(view)
    }

    /**
     * Switches the state layout to its message view and sets the text there, so the list is hidden
     * until new entries arrive.
     */
    override fun showMessage(message: String) {
        stateLayout.showMessage()
            .setMessageText(message)
    }
}
