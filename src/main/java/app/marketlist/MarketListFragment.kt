/*
 * Hosts the market list screen. onViewCreated wires a two-column grid with the span lookup,
 * adapter and decoration, then asks the lazily built presenter to load markets. The presenter
 * calls back setMarkets, which wraps each market as a MARKET item for the adapter. A click on a
 * market row goes through presenter.onMarketClicked back to setMarket, which opens the symbol list
 * for that market.
 */
package app.marketlist

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.storage.bindView
import app.symbolsearch.contract.BaseFragment

import com.mirovel.android.core.configuration.model.Market
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.markettrack.MarketTrackCallbacks
import com.mirovel.android.tebyatirim.modules.symbollist.SymbolDataListActivity

class MarketListFragment : BaseFragment(), LanviNoView {

    private val recyclerView: RecyclerView by bindView(R.id.fragmentMarketList_recyclerView)

    /**
     * Built on first use through the Dagger builder, which binds this fragment as the view; that
     * first use is loadMarkets in onViewCreated.
     */
    private val presenter: MarketListPresenter by lazy {
        DaggerMarketListPresenterProvider.builder()
            .setView(this)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    /**
     * Header items carry no market, so a click on one never reaches the presenter.
     */
    private val adapter = MarketListAdapter { item -> item.market?.let { presenter.onMarketClicked(it) } }

    override fun getLayoutId(): Int = R.layout.fragment_market_list


    companion object {
        fun newInstance(title: String): FragmentInfo {
            return FragmentInfo.create(
                "MarketListFragment_$title",
                title,
                MarketListFragment::class.java,
                Bundle()
            )
        }
    }

    override fun setMarkets(list: List<Market>) {
        val items = ArrayList<MarketListItem>(list.size)

        for (market in list) {
            items.add(MarketListItem(MarketListItemType.MARKET, market, null))
        }

        adapter.setItems(items)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // If the parent fragment is not a MarketTrackCallbacks, the safe cast gives null and
        // onDeleteList is skipped.
        super.onVisibilityChanged(isVisible)
        (parentFragment as? MarketTrackCallbacks).run { this?.onDeleteList() }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = MarketGridSpanSizeLookup()

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(MarketListItemDecoration())

        // Runs last, so the adapter is attached before setMarkets fills it.
        presenter.loadMarkets()
    }

    override fun setMarket(market: Market) {
        // No activity is started when the fragment has no context.
        context?.let {
            startActivity(SymbolDataListActivity.createIntent(it, market))
        }
    }

}
