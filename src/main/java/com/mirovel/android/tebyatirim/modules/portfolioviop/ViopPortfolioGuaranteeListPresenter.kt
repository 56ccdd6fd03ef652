/*
 * Loads guarantee entries through the interactor, maps them to display items and reports loading,
 * results or errors to the view; refresh just repeats load.
 */
package com.mirovel.android.tebyatirim.modules.portfolioviop

import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import io.reactivex.Single


class ViopPortfolioGuaranteeListPresenter(
    private val viewable: ViopPortfolioGuaranteeView,
    tebRequestHandler: TebRequestClient,
    private val interactor: ViopPortfolioGuaranteeInteractor,
    tebUser: SessionState
) {

    private fun loadAssurances(): Single<List<GuaranteeItem>> {
        // Progress is shown when the Single is built, before anything subscribes to it.
        viewable.showLoading()
        return interactor.fetchAssurances()
            .map(GuaranteeItemMapper)
    }

    fun load() {
        loadAssurances().subscribeDefaultThread()
            .subscribe({ viewable.showItems(it) },
                { viewable.showError(it) })
    }

    fun refresh() {
        load()
    }

    private object GuaranteeItemMapper : io.reactivex.functions.Function<List<Assurance>, List<GuaranteeItem>> {
        override fun apply(assuranceList: List<Assurance>): List<GuaranteeItem> {
            val list = mutableListOf<GuaranteeItem>()
            // An empty input gives an empty list, which the view shows as its no-data message; two
            // entries give two items in the same order.
            if (assuranceList.isNotEmpty()) {
                assuranceList.forEach {
                    list.add(GuaranteeItem(it.name, it.value))
                }
            }
            return list
        }
    }

}
