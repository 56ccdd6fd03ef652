/*
 * Builds the ordered list of page sections from the filter store's widgets and the session's login
 * state, then hands it to the view. A true visibility change, onResume and refresh all run the
 * same load, and each call starts its own subscription.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.annotation.SuppressLint
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.modules.mypagefilter.MyPageFilterStore
import io.reactivex.Single

class MyPagePresenter(
        viewable: MyPageItemsView,
        private val interactor: MyPageFilterStore,
        private val tebUser: SessionState
) {

    private val view: MyPageItemsView = viewable

    // Selected sections, led by the introduction; without login the portfolio is replaced by a warning
    @SuppressLint("CheckResult")
    private fun loadItems() {
        val obs = Single.fromCallable {
            // Read inside the callable, so the store is read when the Single is subscribed.
            interactor.getWidgetList()
        }.map {
            // For example, widgets [PORTFOLIO selected, X unselected] while logged out give
            // [INTRODUCTION, PORTFOLIO_WARNING].
            it.filter { it.isSelected }
                    .map { it.type }
                    .toMutableList()
                    .apply { add(0, MyPageSection.INTRODUCTION) }
                    .apply {
                        if (!tebUser.isLoggedIn) {
                            // If PORTFOLIO was not selected, remove does nothing, but the warning
                            // is still appended.
                            remove(MyPageSection.PORTFOLIO)
                            add(MyPageSection.PORTFOLIO_WARNING)
                        }
                    }
        }
        // The result is sent to showPageItems on the thread set by subscribeDefaultThread.
        obs.subscribeDefaultThread().subscribe { items ->
            view.showPageItems(items)
        }
    }

    fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            loadItems()
        }
    }

    fun onResume() {
        loadItems()
    }

    fun refresh() {
        loadItems()
    }
}
