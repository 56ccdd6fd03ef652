/*
 * Screen where the user picks a symbol and a start and end date, then sees buy and sell broker
 * tabs for that choice. The activity is a passive view: clicks go to a presenter built from the
 * intent's symbol and module permission. The presenter calls back through the SymbolBrokerDateView
 * methods to fill labels, open date pickers and finally call showSymbolTabs. Until then a pager of
 * empty tabs fills the tab strip, and each showSymbolTabs call swaps in a freshly built pager.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import app.resources2.common.date.FDate
import app.storage.bindView
import app.storage.getParcelsExtra
import app.symbolsearch.contract.BaseActivity
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import app.ui.helpers.showAlertDialog
import app.ui.helpers.showDatePickerDialog
import app.ui.helpers.toFDate
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem
import com.mirovel.android.core.view.ViewIdGenerator
import com.mirovel.android.core3.view.fragment.FragmentPagerView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.uikit.StatusType
import cv.StateLayout
import org.parceler.Parcels
import theme.LinearLayout
import theme.TebUniformPagerTab
import theme.TextView

internal class SymbolBrokerActivity : BaseActivity(), SymbolBrokerDateView {

    private val viewBack: LinearLayout by bindView(R.id.activitySymbolBroker_linearLayoutBack)
    private val viewChart: LinearLayout by bindView(R.id.activitySymbolBroker_linearLayoutChart)
    private val textViewSearch: TextView by bindView(R.id.activitySymbolBroker_textView_search)
    private val textViewStartDate: TextView by bindView(R.id.activitySymbolBroker_textView_startDate)
    private val textViewEndDate: TextView by bindView(R.id.activitySymbolBroker_textView_endDate)
    private val textViewShow: TextView by bindView(R.id.activityDailyOrderHistory_textView_show)
    private val tebPagerTab: TebUniformPagerTab by bindView(R.id.activitySymbolBroker_tebPagerTab)
    private val viewGroupViewPagerContainer: ViewGroup by bindView(R.id.activitySymbolBroker_frameLayout_viewPagerContainer)
    private val stateLayout: StateLayout by bindView(R.id.activityDailyOrderHistory_stateLayout)
    private val linearLayoutColumnContainer: LinearLayout by bindView(R.id.activitySymbolBroker_linearLayoutColumnContainer)
    private val fragmentEmptyPagerView: FragmentPagerView by bindView(R.id.activitySymbolBroker_fragmentPagerView)
    /**
     * Built lazily on first use, which in onCreate is refreshDates at its very end, after the
     * layout is set. Both extras must be present, as launch puts them; a missing one throws from
     * the !! calls.
     */
    private val presenter: SymbolBrokerDatePresenter by lazy {
        DaggerSymbolBrokerPresenterFactory.builder()
                .setViewable(this)
                .setSymbol(getParcelsExtra<Symbol>("EXTRA_SYMBOL")!!)
                .setModulePermission(getParcelsExtra<ModulePermission>("EXTRAS_MODULE_PERMISSION")!!)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_symbol_broker)

        viewBack.setOnClickListener { onBackPressed() }
        // The presenter must hold a symbol and both dates by the time of the click, since each is
        // forced non-null with !!.
        viewChart.setOnClickListener { startActivity(SymbolBrokerChartActivity.createIntent(this, presenter.getSymbol()!!, presenter.getStartDate()!!, presenter.getEndDate()!!, getParcelsExtra<ModulePermission>("EXTRAS_MODULE_PERMISSION")!!)) }
        // Opens the single-select search for a result. Only a result carrying
        // EXTRAS_BROKER_SETUP_SYMBOL replaces the presenter's symbol; any other result leaves it
        // unchanged, and errors are dropped by the empty handler.
        textViewSearch.setOnClickListener { startActivityForResultSingle(SymbolBrokerSearchActivity.launch(this, getParcelsExtra<ModulePermission>("EXTRAS_MODULE_PERMISSION")!!)).subscribe({ if (it.hasExtra("EXTRAS_BROKER_SETUP_SYMBOL")) presenter.setSymbol(Parcels.unwrap<SymbolSearchItem>(it.extras?.getParcelable("EXTRAS_BROKER_SETUP_SYMBOL"))) }, {}) }
        textViewShow.setOnClickListener { presenter.revalidateDates() }
        textViewStartDate.setOnClickListener { presenter.loadStartDateRange() }
        textViewEndDate.setOnClickListener { presenter.loadEndDateRange() }

        // The pager gets its fragment manager before its adapter is filled; these two empty tabs
        // keep the tab strip populated until showSymbolTabs hides this pager.
        fragmentEmptyPagerView.setFragmentManager(supportFragmentManager)
        fragmentEmptyPagerView.adapter.apply {
            addFragment(EmptyBrokerTabFragment.createInfo("Alan"))
            addFragment(EmptyBrokerTabFragment.createInfo("Satan"))
            commit()
        }
        tebPagerTab.setupWithViewPager(fragmentEmptyPagerView)

        // Runs last, so every listener and the placeholder pager exist before the presenter starts
        // pushing dates to the view.
        presenter.refreshDates()
    }

    override fun showStartDate(date: String) {
        textViewStartDate.text = date
    }

    override fun showMessage(message: String) {
        showAlertDialog(message = message, statusType = StatusType.ERROR)
    }

    override fun showSymbol(symbol: Symbol) {
        textViewSearch.text = symbol.displayCode
    }

    override fun showStateMessage(message: String) {
        stateLayout.showMessage().setMessageText(message)
    }

    override fun showEndDate(date: String) {
        textViewEndDate.text = date
    }

    /**
     * Despite the name, the picked day becomes the start date, while requestLastYear below sets
     * the end date; min and max bound the dialog.
     */
    override fun requestRange(date: FDate, min: FDate, max: FDate) {
        showDatePickerDialog(date, min, max) { presenter.setStartDate(it.toFDate()) }
    }

    override fun requestLastYear(date: FDate, min: FDate, max: FDate) {
        showDatePickerDialog(date, min, max) { presenter.setEndDate(it.toFDate()) }
    }

    override fun showSymbolTabs(symbol: Symbol, startDate: FDate, endDate: FDate) {
        linearLayoutColumnContainer.setGone()
        fragmentEmptyPagerView.setGone()
        viewGroupViewPagerContainer.setVisible()

        // From the second call on, the container holds the pager built last time. Its pages are
        // cleared and every fragment in the support fragment manager is removed, placeholder tabs
        // included, before the views go.
        if (viewGroupViewPagerContainer.childCount > 0) {
            (viewGroupViewPagerContainer.getChildAt(0) as? FragmentPagerView)?.adapter?.apply { clearPages() }?.commit()
            supportFragmentManager.also { fm ->
                fm.beginTransaction().apply {
                    fm.fragments.forEach { remove(it) }
                    commit()
                }
            }
        }
        viewGroupViewPagerContainer.removeAllViews()

        // A new pager is built on every call, added to the container before its adapter is filled,
        // then bound to the tab strip in place of the previous one.
        FragmentPagerView(this).apply {
            id = ViewIdGenerator.generateViewId()
            setFragmentManager(supportFragmentManager)
            setShouldSaveState(false)

            viewGroupViewPagerContainer.addView(this)
            adapter.clearPages()
            adapter.apply {
                // Both tabs get the same symbol and date range; only the TradeSide differs, BUY
                // for the first title and SELL for the second.
                addFragment(SymbolBrokerTabFragment.createFragmentInfo("Alan", symbol, startDate, endDate, TradeSide.BUY))
                addFragment(SymbolBrokerTabFragment.createFragmentInfo("Satan", symbol, startDate, endDate, TradeSide.SELL))
                commit()
            }
            tebPagerTab.setupWithViewPager(this)
        }
    }

    companion object Launcher {
        /**
         * These extra keys must match what the presenter builder and the click handlers read back;
         * both values are wrapped with Parceler.
         */
        fun launch(context: Context, symbol: Symbol, modulePermission: ModulePermission): Intent {
            return Intent(context, SymbolBrokerActivity::class.java).apply {
                putExtra("EXTRA_SYMBOL", Parcels.wrap(symbol))
                putExtra("EXTRAS_MODULE_PERMISSION", Parcels.wrap(modulePermission))
            }
        }
    }
}
