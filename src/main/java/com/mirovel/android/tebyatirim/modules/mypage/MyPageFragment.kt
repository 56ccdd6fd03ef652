/*
 * Hosts the "Sayfam" page, a pull-to-refresh list of sections supplied by a presenter, with a
 * search icon and, when config is enabled, a filter icon in the toolbar. The presenter is built on
 * first use, which may be a visibility change before any view exists, and it delivers sections
 * back through showPageItems. Watchlist rows are paused and resumed as they attach or detach, when
 * the fragment pauses, when visibility changes and on refresh, so only on-screen rows stay live.
 * Other row types are skipped by a safe cast.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.storage.bindView
import app.storage.isConfigEnabled
import app.symbolsearch.contract.BaseFragment
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.globalsearch.GlobalSearchActivity
import com.mirovel.android.tebyatirim.modules.mypagefilter.MyPageFilterActivity
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout

class MyPageFragment : BaseFragment(), MyPageItemsView {

    private val stateLayout: StateLayout by bindView(R.id.fragmentMyPage_stateLayout)

    private val recyclerView: RecyclerView by bindView(R.id.fragmentMyPage_recyclerView)

    private val tebToolbar: TebToolbar by bindView(R.id.fragmentMyPage_tebToolbar)

    private val swipeToRefreshLayout: SwipeRefreshLayout by bindView(R.id.fragmentMyPage_swipeToRefreshLayout)

    private val adapter by lazy { MyPageSectionAdapter() }
    /**
     * Built lazily with this fragment as its view, so whichever of setUserVisibleHint or
     * onViewCreated runs first creates it.
     */
    private val presenter by lazy {
        MyPageFragmentComponentImpl.builder()
                .setView(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    override fun onPause() {
        super.onPause()
        // Pauses every attached watchlist row; the attach listener resumes rows as they come back
        // on screen.
        for (i in 0 until recyclerView.childCount) {
            (recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? WatchlistViewHolder)?.pauseWatchlist()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs before the view check, so a true hint loads items even before the view is created.
        presenter.onVisibilityChanged(isVisibleToUser)
        // The RecyclerView and toolbar are bound to the view, so nothing below may run until it
        // exists.
        if (view == null) return
        for (i in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? WatchlistViewHolder
            if (isVisibleToUser) holder?.resumeWatchlist() else holder?.pauseWatchlist()
        }
        // The same filter-icon setup is repeated in reloadItems.
        if (isConfigEnabled()) {
            tebToolbar.setRightIcon(R.drawable.icon_filter) {
                startActivity(Intent(requireContext(), MyPageFilterActivity::class.java))
            }
        }
    }

    // Pauses and then resumes every visible watchlist item
    fun reloadItems() {
        for (i in 0 until recyclerView.childCount) {
            (recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? WatchlistViewHolder)?.pauseWatchlist()
        }
        // A separate loop, so every row is paused before any row resumes.
        for (i in 0 until recyclerView.childCount) {
            (recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? WatchlistViewHolder)?.resumeWatchlist()
        }
        if (isConfigEnabled()) {
            tebToolbar.setRightIcon(R.drawable.icon_filter) {
                startActivity(Intent(requireContext(), MyPageFilterActivity::class.java))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tebToolbar.setSecondRightIcon(R.drawable.icon_search) {
            startActivity(Intent(requireContext(), GlobalSearchActivity::class.java))
        }

        swipeToRefreshLayout.setOnRefreshListener {
            // The spinner stays on until the presenter calls showPageItems.
            swipeToRefreshLayout.isRefreshing = true
            reloadItems()
            // reloadItems restarts the live rows, while refresh rebuilds the section list.
            presenter.refresh()
        }

        // Scrolling a watchlist row off screen pauses it, and scrolling it back resumes it.
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                (recyclerView.getChildViewHolder(view) as? WatchlistViewHolder)?.resumeWatchlist()
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                (recyclerView.getChildViewHolder(view) as? WatchlistViewHolder)?.pauseWatchlist()
            }

        })

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // Content is shown at once, and the list fills in when the presenter responds.
        stateLayout.showContent()
        tebToolbar.setLeftIconToMenu()
        tebToolbar.setToolbarTitle("Sayfam")
        // Called at view creation, not in the lifecycle onResume, and it triggers a section load.
        presenter.onResume()
    }

    override fun showPageItems(itemList: List<MyPageSection>) {
        // Clears the spinner on every delivery, including the first load, which never set it.
        swipeToRefreshLayout.isRefreshing = false
        adapter.setSections(itemList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_my_page
}
