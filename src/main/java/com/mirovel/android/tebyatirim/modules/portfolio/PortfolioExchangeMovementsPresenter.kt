/*
 * Loads the balance record for one portfolio item from a customer service call and shows it as
 * four label and value rows. start and refresh run the same load. Each load shows the loading
 * state, disposes any earlier subscription and keeps the new one, so stop can cancel it. The reply
 * is parsed from the first object of a JSON array held as a string under the dataset key.
 * buildItems then turns that record into the stock code and the T0, T1 and T2 balances.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import android.annotation.SuppressLint
import app.resources2.common.date.FDate
import app.storage.formatNumber
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.optDate
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import org.json.JSONArray

class PortfolioExchangeMovementsPresenter(
    private val viewable: PortfolioExchangeMovementsView,
    private val tebRequestHandler: TebRequestClient,
    private val tebPortfolioItem: TebPortfolioItem
) {

    /**
     * Null until the first load. After stop it still holds the disposed subscription, which a
     * later load disposes again without harm.
     */
    private var movementsDisposable: Disposable? = null

    fun refresh() {
        loadMovements()
    }

    fun start() {
        loadMovements()
    }

    /** Drops the running load when the screen goes. */
    fun stop() {
        movementsDisposable?.dispose()
    }

    /**
     * The Disposable returned by subscribe is kept so that a new load cancels the previous one.
     */
    @SuppressLint("CheckResult")
    private fun loadMovements() {
        viewable.showLoading()
        // Disposing before the new subscribe keeps an older, slower reply from overwriting rows
        // that a later refresh has already shown.
        movementsDisposable?.dispose()
        movementsDisposable = createRequest()
            .subscribeDefaultThread()
            .subscribeDefaultThread().subscribe(
                { movements ->
                    viewable.dismissProgress()
                    viewable.showItems(buildItems(movements))
                },
                ErrorConsumer<Unit>(viewable)
            )
    }

    private fun createRequest(): Single<PortfolioExchangeMovements> {
        return tebRequestHandler.sendCustomerRequest(
            serviceName = "HisseNakitVeTakasHareketleri",
            params = mapOf(
                "Kriter1" to "2",
                "Tarih" to null,
                "Hisse" to tebPortfolioItem.movable
            )
        ) {
            // A missing or non-string dataset entry fails this cast. An empty array makes
            // getJSONObject(0) throw, so an empty reply never reaches buildItems.
            val dataset = it["dataset"] as String
            val jsonObject = JSONArray(dataset).getJSONObject(0)
            // When optDate gives null for Tarih, the record carries FDate.INIT_DATE instead.
            val date = jsonObject.optDate("Tarih") ?: FDate.INIT_DATE
            // org.json optInt gives 0 for a missing MusteriNo, and optString gives an empty string
            // for a missing Hisse.
            val musteriNo = jsonObject.optInt("MusteriNo")
            val hisse = jsonObject.optString("Hisse")
            // org.json optDouble gives NaN for a missing key, so an absent balance reaches
            // formatNumber as NaN rather than 0.
            val t0Bakiye = jsonObject.optDouble("T0Bakiye")
            val t1Bakiye = jsonObject.optDouble("T1Bakiye")
            val t2Bakiye = jsonObject.optDouble("T2Bakiye")
            PortfolioExchangeMovements(
                date = date,
                customerNo = musteriNo,
                stock = hisse,
                t0Balance = t0Bakiye,
                t1Balance = t1Bakiye,
                t2Balance = t2Bakiye
            )
        }
    }

    /**
     * The rows are always in the same order: stock, then T0, T1 and T2. Each balance is passed
     * through formatNumber with argument 0.
     */
    private fun buildItems(movements: PortfolioExchangeMovements): List<PortfolioExchangeMovementsItem> {
        return arrayListOf<PortfolioExchangeMovementsItem>().apply {
            add(PortfolioExchangeMovementsItem("Hisse", movements.stock))
            add(PortfolioExchangeMovementsItem("T0 Bakiye", movements.t0Balance.formatNumber(0)))
            add(PortfolioExchangeMovementsItem("T1 Bakiye", movements.t1Balance.formatNumber(0)))
            add(PortfolioExchangeMovementsItem("T2 Bakiye", movements.t2Balance.formatNumber(0)))
        }
    }
}
