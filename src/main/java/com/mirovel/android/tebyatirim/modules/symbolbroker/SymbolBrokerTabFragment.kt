/*
 * Shows one symbol's broker list for a date range and trade side, driven by a presenter for which
 * this fragment acts as the view. createFragmentInfo packs the arguments into a Bundle, and the
 * presenter reads them back when it is built lazily from a Dagger component on first use.
 * onViewCreated wires the list, pull-to-refresh and three column headers that ask the presenter to
 * re-sort, then starts the first load. The presenter calls back through showProgress, showItems,
 * showMessage and hideProgress, which switch the state layout and the refresh spinner.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources2.common.date.FDate
import app.storage.bindView
import app.storage.getExtra
import app.storage.getParcelsExtra
import app.symbolsearch.contract.BaseFragment
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import cv.StateLayout
import org.parceler.Parcels
import java.util.TimeZone

class SymbolBrokerTabFragment : BaseFragment(), SymbolBrokerTabView {

    private val stateLayout: StateLayout by bindView(R.id.fragmentSymbolBrokerTab_stateLayout)

    private val refreshLayout: SwipeRefreshLayout by bindView(R.id.fragmentSymbolBrokerTab_refreshLayout)

    private val recyclerView: RecyclerView by bindView(R.id.fragmentSymbolBrokerTab_recyclerView)

    private val linearLayoutNetColumn: LinearLayout by bindView(R.id.fragmentSymbolBrokerTab_linearLayout_net)

    private val linearLayoutBuyColumn: LinearLayout by bindView(R.id.fragmentSymbolBrokerTab_linearLayout_buy)

    private val linearLayoutSellColumn: LinearLayout by bindView(R.id.fragmentSymbolBrokerTab_linearLayout_sell)

    /**
     * One adapter exists per fragment instance, and onViewCreated attaches it to each newly
     * created RecyclerView.
     */
    private val adapter: SymbolBrokerTabAdapter by lazy {
        SymbolBrokerTabAdapter()
    }

    // Start and end dates fall back to the current time when not passed in the arguments.
    private val presenter: SymbolBrokerTabPresenter by lazy {
        // The symbol and trade side are forced with !!, so a missing argument throws when the
        // presenter is first touched, which is presenter.refresh() in onViewCreated.
        DaggerSymbolBrokerPresenterComponent.builder()
            .setViewable(this)
            .setLifecycleOwner(this)
            .setSymbol(getParcelsExtra<Symbol>(EXTRA_SYMBOL)!!)
            .setStartDate(getParcelsExtra<FDate>(EXTRA_START_DATE) ?: FDate.now(TimeZone.getDefault()))
            .setEndDate(getParcelsExtra<FDate>(EXTRA_END_DATE) ?: FDate.now(TimeZone.getDefault()))
            .setBuySellType(getExtra<TradeSide>(EXTRA_SYMBOL_BROKER_BUY_SELL)!!)
            .convert(ServiceLocator.component)
            .source.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        refreshLayout.setOnRefreshListener {
            // The spinner stays on until showItems or showMessage turns it off.
            refreshLayout.isRefreshing = true
            presenter.reload()
        }

        linearLayoutNetColumn.setOnClickListener {
            presenter.sortByColumn(BrokerSortGroup.NET)
        }

        linearLayoutBuyColumn.setOnClickListener {
            presenter.sortByColumn(BrokerSortGroup.BUY)
        }

        linearLayoutSellColumn.setOnClickListener {
            presenter.sortByColumn(BrokerSortGroup.SELL)
        }

        // This is the first access to presenter, so the Dagger graph is built here rather than
        // when the fragment is created.
        presenter.refresh()
    }

    override fun showProgress() {
        refreshLayout.isRefreshing = true
        stateLayout.showProgress()
    }

    /**
     * Only the spinner and list data change here; the state layout returns to content through
     * hideProgress.
     */
    override fun showItems(items: List<SymbolBrokerAdapterItem>) {
        refreshLayout.isRefreshing = false
        adapter.setItems(items)
    }

    override fun showMessage(message: String) {
        refreshLayout.isRefreshing = false
        // The message view replaces the list inside the state layout until hideProgress shows
        // content again.
        stateLayout.showMessage().setMessageText(message)
    }

    override fun hideProgress() {
        stateLayout.showContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_symbol_broker_tab
    }

    companion object {

        private const val EXTRA_SYMBOL = "EXTRA_SYMBOL"
        private const val EXTRA_START_DATE = "EXTRA_START_DATE"
        private const val EXTRA_END_DATE = "EXTRA_END_DATE"
        private const val EXTRA_SYMBOL_BROKER_BUY_SELL = "EXTRA_SYMBOL_BROKER_BUY_SELL"

        fun createFragmentInfo(
            title: String, symbol: Symbol, startDate: FDate?, endDate: FDate?,
            symbolBrokerBuySellType: TradeSide
        ): FragmentInfo {
            // The title plus the current millisecond gives the key, so repeated calls with one
            // title usually differ; title "Net" at 12345 ms gives "Net12345".
            val key = "" + title + System.currentTimeMillis()
            val tHBundle = Bundle()
            tHBundle.putParcelable(EXTRA_SYMBOL, Parcels.wrap(symbol))
            // startDate and endDate may be null here; the presenter builder then falls back as
            // noted above.
            tHBundle.putParcelable(EXTRA_START_DATE, Parcels.wrap(startDate))
            tHBundle.putParcelable(EXTRA_END_DATE, Parcels.wrap(endDate))
            // TradeSide goes in as Serializable, not through Parcels, so it is read back with
            // getExtra instead of getParcelsExtra.
            tHBundle.putSerializable(EXTRA_SYMBOL_BROKER_BUY_SELL, symbolBrokerBuySellType)
            return FragmentInfo.create(key,
                title,
                SymbolBrokerTabFragment::class.java,
                tHBundle)
        }
    }
}
