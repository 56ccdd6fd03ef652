/*
 * Shows the portfolio as pager pages with a collapsible bottom sheet of section options below
 * them. The presenter is created lazily with this fragment as its view, and the pager adapter
 * forwards column changes back to it. onViewCreated wires the toolbar, pager, swipe refresh and
 * bottom sheet, then asks for a refresh; results come back through the PortfolioListView
 * overrides. The selected page is kept in currentPage and passed along on later presenter calls.
 * The bound views and the lazy bottomSheetBehavior can only be used once the fragment's view
 * exists.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources2.util.DensityUnit
import app.storage.bindView
import app.storage.getExtra
import app.symbolsearch.contract.BaseFragment
import app.ui.helpers.disableWithAlpha
import app.ui.helpers.enableWithAlpha
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.mypage.WatchlistViewHolder
import com.mirovel.android.tebyatirim.modules.portfoliostock.PortfolioOption
import com.mirovel.android.tebyatirim.modules.trademenu.model.PortfolioPagerItem
import com.mirovel.android.tebyatirim.modules.trademenu.model.TradeMenuType
import com.mirovel.android.tebyatirim.uikit.TebSpinnerDialog
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cv.StateLayout
import theme.TebPagerTab
import theme.ViewPager

class PortfolioPages : BaseFragment(), PortfolioListView {

    /**
     * Built on first access by the screen factory, with this fragment as the view. Creating the
     * pager adapter also touches it, through hasActiveAccounts.
     */
    private val presenter: PortfolioPagesPresenter by lazy {
        PortfolioScreenFactory.builder()
            .withView(this)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    /**
     * The callback passes the active tab position, parity and swipe to setColumnByType.
     * hasActiveAccounts is read only once, when the adapter is created.
     */
    private val adapter: PortfolioPagerAdapter by lazy {
        PortfolioPagerAdapter(
            { activeTabPosition, parity, swipe ->
                presenter.setColumnByType(activeTabPosition, parity, swipe)
            },
            presenter.hasActiveAccounts()
        )
    }

    private val bottomSheetAdapter: PortfolioSectionAdapter by lazy { PortfolioSectionAdapter() }
    /**
     * Index of the selected pager page. It starts at 0 and changes only in onPageSelected. It is
     * sent with the refresh, reload and account-selection calls.
     */
    private var currentPage = 0

    private val viewPager: ViewPager by bindView(R.id.activityPortfolio_viewPager)
    private val tebToolbar: TebToolbar by bindView(R.id.fragmentPortfolio_tebToolbar)
    private val tebPagerTab: TebPagerTab by bindView(R.id.activityPortfolio_tebPagerTab)
    private val stateLayout: StateLayout by bindView(R.id.activityPortfolio_stateLayout)
    private val swipeRefreshLayout: theme.SwipeRefreshLayout by bindView(R.id.activityPortfolio_swipeRefreshLayout)
    private val viewBottomSheetBackground: View by bindView(R.id.activityPortfolio_bottomSheet_background)
    private val viewBottomSheet: View by bindView(R.id.activityPortfolio_bottomSheet_linearLayout)
    private val viewBottomSheetHandleIcon: View by bindView(R.id.activityPortfolio_bottomSheet_handle_icon)
    private val recyclerViewBottomSheet: RecyclerView by bindView(R.id.activityPortfolio_bottomSheet_recyclerView)
    /**
     * Lazy because viewBottomSheet must already be bound. setupListeners is the first code to
     * touch it.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(viewBottomSheet)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_portfolio
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Defaults to false, so a fragment built without the newInfo arguments hides the toolbar.
        val showToolbar = getExtra(EXTRAS_SHOW_TOOLBAR, false)

        if (showToolbar) {
            tebToolbar.setVisible()
            tebToolbar.setToolbarTitle("Varlıklarım")
            tebToolbar.setRightIcon(R.drawable.icon_landscape_light) {
                startActivity(Intent(context, PortfolioLandscapeActivity::class.java))
            }
            tebToolbar.setLeftIconToBack()
        } else {
            tebToolbar.setGone()
        }

        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Records the page, updates the presenter's index and type, and scrolls the section
            // list back to its first item so a new page never opens mid-list.
            override fun onPageSelected(position: Int) {
                currentPage = position
                applyTradeMenuType(position)
                recyclerViewBottomSheet.layoutManager?.scrollToPosition(0)
            }
        })
        // The pager is dimmed and disabled while the load runs. dismissProgress turns it back on
        // and stops the refresh spinner.
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                viewPager.disableWithAlpha()
                presenter.loadPortfolio(this@PortfolioPages)
            }
        })

        tebPagerTab.setUpWithViewPager(viewPager)

        setupListeners()

        // On first creation currentPage is still 0, so the first page's data is requested.
        presenter.refreshPortfolio(this, currentPage)
    }

    /**
     * Starts true so the first onActivityCreated, which follows the onViewCreated that already
     * requested a refresh, does not load twice. Later calls on the same instance do reload.
     */
    private var isFirstLoad = true
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        if (!isFirstLoad) {
            reloadPortfolio()
        }
        isFirstLoad = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Passes the inverse of visibility as the skip flag; whether to reload is decided by the
        // presenter.
        presenter.reloadUnlessSkipped(!isVisibleToUser, this, currentPage)
    }

    /**
     * Ends both kinds of progress: the swipe spinner with the disabled pager, and the full-screen
     * state layout.
     */
    override fun dismissProgress() {
        swipeRefreshLayout.isRefreshing = false
        viewPager.enableWithAlpha()
        stateLayout.showContent()
    }

    override fun showProgress() {
        stateLayout.showProgress()
    }

    override fun showSections(itemList: List<PortfolioOption>) {
        bottomSheetAdapter.setItems(itemList)
    }

    /**
     * Opens a dialog over the given strings. Picking one sends that accountNo with currentPage to
     * the presenter, and the other callback reports an empty Throwable through handleError.
     * Nothing is shown if the fragment has no context.
     */
    override fun showWarnings(list: List<String>) {
        context?.let {
            TebSpinnerDialog(
                it,
                { accountNo: String -> presenter.selectActiveAccount(this, accountNo, currentPage) },
                { handleError(Throwable()) },
                false,
                "Aktif Viop Hesabı",
                list
            )
                .show()
        }
    }

    /**
     * Replaces the pages first so the target position exists, then scrolls to it smoothly.
     */
    override fun showTradeMenu(list: List<PortfolioPagerItem>, position: Int) {
        adapter.setItems(list)
        viewPager.setCurrentItem(position, true)
    }

    /**
     * Positions are compared with TradeMenuType ordinals, so the page order must follow the enum's
     * declaration order. For example, a position equal to VIOP.ordinal sets type VIOP. Any other
     * position updates only the index and keeps the previous type.
     */
    private fun applyTradeMenuType(position: Int) {
        presenter.setPortfolioIndex(position)
        if (position == TradeMenuType.STOCK.ordinal) {

            presenter.setPortfolioType(TradeMenuType.STOCK)

        } else if (position == TradeMenuType.VIOP.ordinal) {

            presenter.setPortfolioType(TradeMenuType.VIOP)

        }

        // The section sheet is hidden on the borrowing-tools and fund pages and shown on all other
        // pages.
        if (position == TradeMenuType.BORROWINGTOOLS.ordinal || position == TradeMenuType.FUND.ordinal) {
            viewBottomSheet.setGone()

        } else {
            viewBottomSheet.setVisible()

        }
    }

    /**
     * Hides the dimmed background and points the handle arrow up.
     */
    fun onBottomSheetCollapsed() {
        viewBottomSheetBackground.setGone()
        viewBottomSheetHandleIcon.setBackgroundResource(R.drawable.icon_arr_up)

    }

    /**
     * Rebinds the section list, shows the dimmed background and points the arrow down. On Lollipop
     * and later it also lets the window draw a half-black status bar.
     */
    fun onBottomSheetExpanded() {
        bottomSheetAdapter.notifyDataSetChanged()

        viewBottomSheetBackground.setVisible()
        viewBottomSheetHandleIcon.setBackgroundResource(R.drawable.icon_arr_down)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.let { window ->
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = ContextCompat.getColor(window.context, R.color.black_50)

            }

        }
    }

    /**
     * Uses full-screen progress, unlike the swipe refresh, which only dims the pager.
     */
    fun reloadPortfolio() {
        stateLayout.showProgress()
        presenter.loadPortfolio(this)
    }

    private fun setupListeners() {
        // Any state other than expanded, including dragging or settling, moves the sheet to
        // expanded. Only an expanded sheet collapses.
        viewBottomSheet.setOnClickListener {
            if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // Consumes clicks on the dimmed background behind the expanded sheet
        viewBottomSheetBackground.setOnClickListener {
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            // Checks behavior.state rather than newState. Intermediate states such as dragging and
            // settling are ignored.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    onBottomSheetCollapsed()
                } else if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    onBottomSheetExpanded()

                }

            }
        })
        // Only WatchlistViewHolder items are paused when they leave the window and resumed when
        // they return. Other holders are skipped by the safe cast.
        recyclerViewBottomSheet.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                (recyclerViewBottomSheet.getChildViewHolder(view) as? WatchlistViewHolder)?.pauseWatchlist()
            }

            override fun onChildViewAttachedToWindow(view: View) {
                (recyclerViewBottomSheet.getChildViewHolder(view) as? WatchlistViewHolder)?.resumeWatchlist()

            }
        })

        with(recyclerViewBottomSheet) {

            this.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            // Adds the spacing only once, even if this setup runs again on the same RecyclerView.
            if (this.itemDecorationCount == 0) {
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)

                        // Every item gets a 10dp left gap, and the last one also gets 10dp on the
                        // right. With 3 items, position 2 gets both, so the row ends with padding.
                        if (parent.getChildAdapterPosition(view) == bottomSheetAdapter.itemCount - 1) {
                            outRect.right = DensityUnit.DP.toPx(view.context, 10)

                        }
                        outRect.left = DensityUnit.DP.toPx(view.context, 10)
                    }
                })
            }

            this.adapter = bottomSheetAdapter

        }

    }

    companion object {
        const val EXTRAS_SHOW_TOOLBAR = "EXTRAS_SHOW_TOOLBAR"
        /**
         * Builds the arguments bundle with the toolbar flag that onViewCreated reads back under
         * EXTRAS_SHOW_TOOLBAR. The same label is passed as both titles.
         */
        fun newInfo(showToolbar: Boolean): FragmentInfo {
            val arguments = Bundle()
            arguments.putBoolean(
                EXTRAS_SHOW_TOOLBAR, showToolbar
            )

            return FragmentInfo.create("Varlıklarım", "Varlıklarım", PortfolioPages::class.java,
                arguments)
        }
    }
}
