/*
 * Shows a symbol's news list in a tab and turns taps on its rows into news-detail, symbol-detail
 * or order screens. Every action from the adapter and from the host search activity goes to a
 * presenter built lazily through Dagger from the symbol argument. The presenter answers through
 * the view methods here, which only switch the StateLayout between progress, content and message
 * and feed rows to the adapter. The screen needs the fragment to be created through newInstance so
 * the symbol argument exists, and the search listener set in onViewCreated is removed again in
 * onDestroyView.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.globalsearch.GlobalSearchActionListener
import com.mirovel.android.tebyatirim.modules.globalsearch.GlobalSearchActivity
import com.mirovel.android.tebyatirim.modules.order.NewOrderActivity
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportAdapter
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem
import com.mirovel.android.tebyatirim.modules.research.newsdetail.NewsDetailActivity
import cv.StateLayout
import org.parceler.Parcels
import app.storage.bindView
import app.storage.getParcelsExtra
import app.common.OrderSource
import app.symbolsearch.contract.BaseFragment

class SymbolDetailNewsFragment : BaseFragment(), SymbolDetailNewsView {

    private val stateLayout: StateLayout by bindView(R.id.fragmentSymbolDetailNews_stateLayout)

    private val recyclerView: RecyclerView by bindView(R.id.fragmentSymbolDetailNews_recyclerView)

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    /**
     * Each row callback hands the tapped item to the presenter; a tap on the row and a tap on its
     * image go through the same openNewsLink check.
     */
    private val adapter: NewsReportAdapter by lazy {
        NewsReportAdapter(
                onLoadMoreListener = { presenter.onStop() },
                onItemClick = { newsItem -> presenter.openNewsLink(newsItem) },
                onItemImageClick = { newsItem -> presenter.openNewsLink(newsItem) },
                onItemBuyClick = { newsItem -> presenter.buyFromNews(newsItem) },
                onItemSellClick = { newsItem -> presenter.sellFromNews(newsItem) },
                onSymbolClick = { newsItem -> presenter.loadSymbolForNews(newsItem) }
        )
    }

    /**
     * Built on first access, so the first presenter call (a visibility change or a row tap) reads
     * the EXTRA_SYMBOL argument, and the !! throws if it is missing. The key matches the one
     * newInstance writes.
     */
    private val presenter: SymbolDetailNewsPresenter by lazy {
        DaggerSymbolDetailComponent.builder()
                .setLifecycleOwner(this)
                .setSymbol(getParcelsExtra<Symbol>("EXTRA_SYMBOL")!!)
                .convert(ServiceLocator.component)
                .setModule(this)
                .source
                .get()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_symbol_detail_news

    }

    // News are loaded once the page becomes visible.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A false hint also reaches the presenter, which ignores it, so hiding the tab neither
        // loads nor clears news.
        presenter.loadNews(isVisibleToUser)
    }

    override fun updateStateLayout() {
        // With rows already shown, the list stays visible under the spinner during a reload; an
        // empty list gets the full-screen progress instead.
        if (adapter.itemCount > 0) {
            stateLayout.showProgressOverContent()
        } else {
            stateLayout.showProgress()
        }
    }

    override fun showNews(newList: List<NewsReportItem>) {
        adapter.setItems(newList)
    }

    // Loading is over (news received or failed): the list shows.
    override fun showLoading() {
        stateLayout.showContent()
    }

    override fun openSymbolDetail(symbol: Symbol) {
        context?.let {
            startActivity(
                    SymbolDetailActivity.createIntent(
                            it,
                            symbol
                    )
            )
        }
    }

    override fun openNewsDetail(newsReportItem: NewsReportItem) {
        context?.let {
            startActivity(
                    NewsDetailActivity.createIntent(
                            it,
                            newsReportItem
                    )
            )
        }
    }

    override fun openNewOrder(symbol: Symbol, buySellType: BuySellType) {
        // The order source follows the side: SELL maps to the news-list sell source and any other
        // value to the buy source.
        doIfLoggedIn {
            context?.let {
                startActivity(
                        NewOrderActivity.createIntent(
                                it,
                                symbol,
                                buySellType,
                                fromPageType =
                                if (buySellType == BuySellType.SELL) {
                                    OrderSource.NEWS_LIST_SELL
                                } else {
                                    OrderSource.NEWS_LIST_BUY
                                })
                )
            }
        }
    }

    override fun onDestroyView() {
        (activity as? GlobalSearchActivity)?.firstCallback = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        (activity as? GlobalSearchActivity)?.firstCallback = object : GlobalSearchActionListener {
            override fun onSymbolClick(symbol: Symbol) {
                stateLayout.showProgress()
                presenter.setSymbol(symbol)
            }

            override fun onClear() {
                stateLayout.showMessage().setMessageText("Aradığınız kelime için uygun sonuç bulunamadı")
            }

            override fun onDismiss() {
                stateLayout.showProgress()
                // Dismissing the search empties the list and leaves the screen in the progress
                // state.
                adapter.setItems(ArrayList())
            }

            override fun onRefresh() {
                stateLayout.showProgress()
            }
        }
    }

    companion object {
        fun newInstance(title: String, symbol: Symbol): FragmentInfo {

            // The title keeps tags distinct per tab, e.g. title "News" gives the tag
            // "SymbolDetailNewsFragmentNews".
            val tag: String = "SymbolDetailNewsFragment" + title
            val b = Bundle()
            b.putParcelable("EXTRA_SYMBOL", Parcels.wrap(symbol))
            return FragmentInfo.create(tag, title, SymbolDetailNewsFragment::class.java, b)
        }
    }

}
