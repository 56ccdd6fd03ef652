/*
 * Hosts the market-track screen, made of a toolbar with menu, search and edit actions, a tab
 * strip, and a pager built in code. A presenter created lazily through the component builder
 * drives the screen through the MarketTrackView methods. showPageList rebuilds the pager from a
 * page list, updateViewMode swaps the toggle icon and pushes the mode to the pages, and
 * onCreateList and onDeleteList show or hide that icon. The presenter starts in onViewCreated and
 * stops in onDestroyView. Child pages reach onSettings by casting their parent to
 * MarketTrackCallbacks.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.marketlist.MarketListFragment
import app.storage.bindView
import app.symbolsearch.contract.BaseFragment
import app.symbolsearch.contract.EmptyFragment
import app.ui.helpers.getFragment
import com.mirovel.android.core.view.ViewIdGenerator
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.globalsearch.GlobalSearchActivity
import com.mirovel.android.tebyatirim.modules.mypagelistedit.MyPageListEditActivity
import com.mirovel.android.tebyatirim.modules.symbollist.SymbolDataListFragment
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import theme.FragmentPagerView
import theme.TebPagerTab

class MarketWatchFragment : BaseFragment(), MarketTrackView, MarketTrackCallbacks {

    companion object {}

    override fun getLayoutId(): Int = R.layout.fragment_market_watch


    private val tebToolbar by bindView<TebToolbar>(R.id.fragmentMarketWatch_tebToolbar)
    private val tebPagerTab by bindView<TebPagerTab>(R.id.fragmentMarketWatch_tebPagerTab)
    private val imageViewEdit by bindView<ImageView>(R.id.fragmentMarketWatch_imageView_edit)

    private val viewGroupViewPagerContainer by bindView<ViewGroup>(R.id.fragmentMarketWatch_frameLayout_viewPagerContainer)

    /**
     * The first access is in onCreate, where hasLists is read, so the presenter exists before any
     * view does; the fragment itself is passed in as its view.
     */
    private val marketWatchPresenter: MarketWatchPresenter by lazy {
        MarketTrackComponentImpl.builder()
            .view(this)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    /**
     * Shows the right toolbar icon, which is the view-mode toggle set in updateViewMode;
     * onDeleteList hides it again.
     */
    override fun onCreateList() {
        tebToolbar.showRightIcon()
    }

    override fun onDeleteList() {
        tebToolbar.hideRightIcon()
    }

    /**
     * Pairs with onStart in onViewCreated, so the presenter runs only while a view exists. The
     * pages go with the view: their pager is built in code (showPageList), so a view made again
     * has no container for them until onStart builds the pages anew.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        marketWatchPresenter.onStop()
        // commitNowAllowingStateLoss finishes the removal at once, and it still works when state
        // has already been saved.
        childFragmentManager.beginTransaction().also { transaction ->
            childFragmentManager.fragments.forEach { transaction.remove(it) }
        }.commitNowAllowingStateLoss()
    }

    override fun onPageSelected(position: Int) {
        // The page position is passed unchanged as the icon argument.
        tebToolbar.setRightIconRes(position)
    }

    /**
     * Opens the list edit activity for a single result. Both subscribe callbacks are empty, so
     * neither the result nor an error is acted on here. Nothing happens while the fragment has no
     * context.
     */
    override fun onSettings() { //Sayfa Ayarları
        context?.let { it ->
            MyPageListEditActivity
                .createIntent(it)
                .run { startActivityForResultSingle(this) }
                .subscribe({ }, { })
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.Piyasa__Takip)
        tebToolbar.setToolbarTitle(title)
        tebToolbar.setLeftIconToMenu()
        // The second right icon opens global search in a new activity.
        tebToolbar.setSecondRightIcon(R.drawable.icon_search) {
            startActivity(Intent(requireContext(), GlobalSearchActivity::class.java))
        }

        imageViewEdit.setOnClickListener {
            onSettings()
        }

        marketWatchPresenter.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Widget bayrağı değiştiyse veya sayfalar düzenlendiyse liste yenilenir
        val isChanged = marketWatchPresenter.hasLists != (savedInstanceState?.getBoolean("EXTRAS_FROM_MARKET_WATCH_WIDGET")
            ?: false)
        // This assignment must come after the comparison above, because overwriting hasLists first
        // would always make isChanged false. A missing bundle counts as false. For example, if the
        // presenter holds hasLists true and there is no saved state, isChanged is true and
        // hasLists becomes false.
        marketWatchPresenter.hasLists = savedInstanceState?.getBoolean("EXTRAS_FROM_MARKET_WATCH_WIDGET") ?: false

        // This flag is also read from the saved-state bundle, so on a first creation it is false.
        val fromEdit = savedInstanceState?.getBoolean("EXTRAS_REFRESH_MY_PAGES") ?: false
        if (fromEdit || isChanged)
            marketWatchPresenter.onResume()
    }

    override fun showPageList(list: ArrayList<MarketWatchPage>, hasLists: Boolean, isEditable: Boolean) {
        // Before the old pager view is dropped, its adapter is emptied and notified, and its child
        // fragments are removed. That removal uses commit(), so it runs asynchronously.
        if (viewGroupViewPagerContainer.childCount > 0) {
            (viewGroupViewPagerContainer.getChildAt(0) as? FragmentPagerView)?.adapter?.let {
                it.clearPages()
                it.notifyFragmentsChanged()
            }

            childFragmentManager.beginTransaction().also { transaction ->
                childFragmentManager.fragments.forEach {
                    transaction.remove(it)
                }
            }.commit()
        }

        // This runs even when the container is already empty, as on the first call.
        viewGroupViewPagerContainer.removeAllViews()

        context?.let { context ->
            val fragmentPagerView = FragmentPagerView(context)
            // A freshly generated id is assigned each time, so the new pager never reuses the id
            // of the view it replaces.
            fragmentPagerView.id = ViewIdGenerator.generateViewId()
            fragmentPagerView.setFragmentManager(childFragmentManager)
            // Page state is not saved, which matches onDestroyView dropping every page and onStart
            // building the pages again.
            fragmentPagerView.setShouldSaveState(false)

            viewGroupViewPagerContainer.addView(fragmentPagerView)

            fragmentPagerView.adapter.clearPages()
            // One page is added per entry, in list order. Only MY_PAGE uses the page's name;
            // ALL_MARKETS, NEW_LIST and MY_PAGE_EMPTY get fixed titles whatever their name is.
            list.forEach { page ->
                when (page.type) {
                    MarketWatchPageType.ALL_MARKETS -> {
                        fragmentPagerView.adapter.addPage(MarketListFragment.newInstance("Tüm Piyasalar"))
                    }
                    MarketWatchPageType.MY_PAGE -> {
                        fragmentPagerView.adapter.addPage(
                            SymbolDataListFragment.createForMyPage(
                                page.name,
                                isEditable
                            )
                        )
                    }
                    MarketWatchPageType.NEW_LIST -> {
                        fragmentPagerView.adapter.addPage(
                            EmptyFragment.createFragmentInfo(
                                "Haberler"
                            )
                        )
                    }
                    MarketWatchPageType.MY_PAGE_EMPTY -> {
                        fragmentPagerView.adapter.addPage(
                            MarketWatchEmptyMyPageFragment.createFragmentInfo(
                                "Liste Oluştur"
                            )
                        )
                    }
                }
            }
            // Notification happens once, after all pages are added, and the tab strip is attached
            // only after that, so it sees the full page set.
            fragmentPagerView.adapter.notifyFragmentsChanged()

            tebPagerTab.setUpWithViewPager(fragmentPagerView)
            // This reference lets updateViewMode reach the pages. Until a showPageList call runs
            // with a context, it stays null, and updateViewMode then changes only the icon.
            pagerView = fragmentPagerView
        }
    }

    private var pagerView: FragmentPagerView? = null

    override fun updateViewMode(displayMode: String, count: Int) {
        // The icon shows the mode a tap switches to: "GRID" shows the list icon and any other
        // string shows the grid icon. Both icons call toggleViewMode.
        if (displayMode == "GRID") {
            tebToolbar.setRightIcon(R.drawable.icon_list_dark) {
                marketWatchPresenter.toggleViewMode()
            }
        } else {
            tebToolbar.setRightIcon(R.drawable.icon_grid_dark) {
                marketWatchPresenter.toggleViewMode()
            }
        }

        // The work is deferred to the pager's message queue, then the mode is applied to pages 0
        // until count. For example, a count of 3 updates pages 0, 1 and 2.
        pagerView?.post {
            for (i in 0 until count) {
                (pagerView?.getFragment(i) as SymbolDataListFragment?)?.setDisplayMode(displayMode)
            }
        }
    }


}
