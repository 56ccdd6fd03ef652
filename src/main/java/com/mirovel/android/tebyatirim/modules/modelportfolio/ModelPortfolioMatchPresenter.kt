/*
 * Splits an amount the user types across a model portfolio's symbols by percentage and turns each
 * share into a whole number of shares. It checks the amount against limits fetched from the
 * server, then sends market buy orders. subscribe starts a debounced pipeline and loads the
 * limits. emitAmount feeds amounts in, and the pipeline stores the latest rows and amount.
 * prepareOrders checks those against the limits and asks for confirmation, and placeOrders sends
 * one order per row in parallel and sums up the outcome. Call subscribe before emitAmount: the
 * emitter exists only after subscription, and earlier amounts are dropped.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import android.annotation.SuppressLint
import app.ui.helpers.observeDefaultThread
import app.ui.helpers.subscribeDefaultThread
import app.common.OrderSource
import app.storage.formatNumber
import app.storage.parseDoubleOrDefault
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.exceptions.RequireValidationException
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages.describeThrowable
import com.mirovel.android.tebyatirim.model.order.StockOrder
import com.mirovel.android.tebyatirim.model.order.StockOrderService
import com.mirovel.android.tebyatirim.model.order.TebStockOrderType
import com.mirovel.android.tebyatirim.model.order.TebStockValidityType
import com.mirovel.android.tebyatirim.modules.order.OrderResult
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.uikit.StatusType
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import org.json.JSONArray
import java.util.concurrent.TimeUnit

class ModelPortfolioMatchPresenter(
    private val tebRequestHandler: TebRequestClient,
    private val tebUser: SessionState,
    private val stockOrderInteractor: StockOrderService,
    private val viewable: ModelPortfolioMatchView,
    private val symbols: List<ModelPortfolioMatchItem>
) {
    /**
     * Captured when the observable is subscribed. Until then emitAmount does nothing.
     */
    private var emitter: ObservableEmitter<Double>? = null
    private var debounceDisposable: Disposable? = null
    private var rows: List<ModelPortfolioItem>? = null
    /**
     * Both limits stay 0.0 until loadLimits succeeds. Until then only an amount of exactly 0
     * counts as in range.
     */
    private var minAmount: Double = 0.0
    private var maxAmount: Double = 0.0
    private var amount: Double = 0.0

    /**
     * The create lambda runs for each subscriber, so each call to subscribe replaces the stored
     * emitter.
     */
    private val observable = Observable
        .create<Double> {
            emitter = it
        }
        .map { cost ->
            val rows = mutableListOf<ModelPortfolioItem>()

            symbols.forEach { symbol ->
                val allocation = cost * (symbol.percentage / 100)
                val count = (allocation / symbol.price).toInt()

                rows.add(
                    ModelPortfolioItem(
                        symbol = symbol.symbol,
                        percentageDisplay = "%${symbol.percentage.formatNumber(0)}",
                        count = count,
                        amountDisplay = count.toString(),
                        orderType = "Piyasa",
                        amount = symbol.price,
                        priceDisplay = symbol.price.formatNumber(3)
                    )
                )
            }

            // The cost travels with the rows, so the subscriber knows which amount they were
            // computed for.
            rows to cost
        }

    @SuppressLint("CheckResult")
    private fun loadLimits() {
        viewable.showProgress()

        tebRequestHandler
            .sendJsonRequest(
                "ModelPortfoyeUyLimit",
                mapOf("EkNo" to tebUser.symbolCodeSuffix)
            ) {
                // The dataset field is a JSON array string, and only its first object is read. A
                // missing or non-string dataset gives limits of 0.0 and 0.0. A missing key gives
                // NaN from optDouble.
                val data = (it["dataset"] as? String)
                    ?.let { ds -> JSONArray(ds).getJSONObject(0) }

                data?.run {
                    optDouble("MinLimit") to optDouble("MaxLimit")
                } ?: (0.0 to 0.0)
            }
            .subscribeDefaultThread()
            .subscribe({
                minAmount = it.first
                maxAmount = it.second

                viewable.dismissProgress()
                viewable.showTotal("${maxAmount.formatNumber(2)} ₺")
                // Re-runs the split with an empty entry, so rows and the submit state are rebuilt
                // against the new limits.
                emitAmount("")
            }, {
                viewable.showError(describeThrowable(it))
            })
    }

    fun refresh() = loadLimits()

    fun subscribe() {
        // The map above runs on every emitted amount. Debounce delivers only the last result after
        // 200 ms without new input.
        debounceDisposable = observable.debounce(200, TimeUnit.MILLISECONDS)
            .observeDefaultThread()
            .subscribe({
                rows = it.first
                amount = it.second

                // The range is inclusive. With limits 1000 and 5000, both 1000 and 5000 enable
                // submit and 5000.01 does not.
                viewable.setSubmitEnabled(amount in minAmount..maxAmount)
                viewable.showRows(it.first)
            }, {
            })

        // Runs after subscribing, so the emitter exists by the time the limits result emits.
        loadLimits()
    }

    fun unsubscribe() {
        debounceDisposable?.let {
            if (!it.isDisposed)
                // After dispose, the emitter stays assigned, but further onNext calls on it are
                // dropped by RxJava.
                it.dispose()
        }
    }

    fun emitAmount(cost: String) {
        emitter?.onNext(cost.parseDoubleOrDefault())
    }

    fun prepareOrders() {
        // Keeps only rows with at least one share; an empty result becomes null.
        val newRows = rows?.filter { row -> row.count > 0 }?.takeIf { it.isNotEmpty() }

        when {
            // Uses the last debounced amount. Example: with minimum 1000 and amount 800, the
            // message is shown, the field is set to 1000 and the rows are recomputed, but no
            // confirmation appears until the user submits again.
            amount < minAmount -> {
                viewable.showMessage(
                    "Girebileceğiniz minimum tutar ${minAmount.formatNumber(2)} TL.",
                    StatusType.INFO
                )
                viewable.setAmount(minAmount)
                emitAmount(minAmount.formatNumber(2))
            }

            amount > maxAmount -> {
                viewable.showMessage(
                    "Girdiğiniz tutar, kullanılabilir limitten büyük olamaz.",
                    StatusType.INFO
                )
                viewable.setAmount(maxAmount)
                emitAmount(maxAmount.formatNumber(2))
            }

            // Reached only when the amount is within the limits and some row has shares. Each
            // entry is a market buy showing the share count and default validity, with price and
            // total left as "-".
            newRows != null -> {
                val orderApproveEntities = newRows.map { row ->
                    OrderApproveEntity(
                        symbolCode = ApproveString(row.symbol.displayCode),
                        buySellType = BuySellType.BUY,
                        buySellTypeDisplay = "Al",
                        amount = ApproveString(row.count.formatNumber(0)),
                        priceType = ApproveString("Piyasa"),
                        topLeft = ApproveString("Adet") to ApproveString(row.count.formatNumber(0)),
                        topRight = ApproveString("Geçerlilik") to ApproveString(TebStockValidityType.defaultType().name),
                        bottomLeft = ApproveString("Fiyat") to ApproveString("-"),
                        bottomRight = ApproveString("Tutar") to ApproveString("-"),
                        subEntities = mutableListOf(),
                        isInChain = false
                    )
                }

                viewable.showOrderConfirmation(orderApproveEntities)
            }

            else -> viewable.showMessage(
                "Gönderilecek emir bulunamadı. Lütfen geçerli bir tutar girip tekrar deneyin.",
                StatusType.INFO
            )
        }
    }

    @SuppressLint("CheckResult")
    fun placeOrders(
        orderApproveViewable: OrderApproveView,
        surveyCheck: Int
    ) {
        // Same filter as prepareOrders. With no rows to send, nothing happens.
        val newRows = rows?.filter { row -> row.count > 0 }?.takeIf { it.isNotEmpty() }
            ?: return

        // hideLoading comes before sending. On success, showLoading and dismiss run after all
        // results arrive.
        orderApproveViewable.hideLoading()

        val requests = newRows.map { row ->
            stockOrderInteractor.placeOrder(
                order = StockOrder(
                    code = row.symbol.code,
                    buySellType = BuySellType.BUY.type,
                    amount = row.count,
                    price = 0.0,
                    orderType = TebStockOrderType.getMarket(),
                    validity = TebStockValidityType.defaultType(),
                    isOpenSale = 0
                ),
                fromPageType = OrderSource.OTHER,
                surveyCheck = surveyCheck
            )
                .onErrorReturn {
                    // Turns a failed order into an unsuccessful result, so one failure is counted
                    // instead of failing the whole zip. subscribeOn io lets the requests run in
                    // parallel.
                    OrderResult(
                        isSuccess = false,
                        reference = "",
                        message = "",
                        clOrdId = ""
                    )
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        }

        // zip waits for every request. Example: three rows with two successes and one failure give
        // Triple(3, 2, 1) and the partial-success INFO message.
        Single.zip(requests) { tuples ->
            val totalCount = tuples.size
            var successCount = 0
            var failCount = 0

            tuples.forEach {
                (it as? OrderResult)?.let { orderResult ->
                    if (orderResult.isSuccess)
                        successCount++
                    else
                        failCount++
                }
            }

            Triple(totalCount, successCount, failCount)
        }.subscribeDefaultThread()
            .subscribe({ (totalCount, successCount, failCount) ->
                orderApproveViewable.apply {
                    showLoading()
                    dismiss()
                }

                // With no successes the error message is shown, however many orders there were.
                if (successCount == 0)
                    viewable.showMessage("Emirleriniz iletilemedi.", StatusType.ERROR)
                else
                    when {
                        failCount == 0 -> viewable.showMessage(
                            "Emirleriniz iletildi.",
                            StatusType.SUCCESS
                        )

                        else -> viewable.showMessage(
                            "$totalCount adet emrinizin $successCount adeti iletildi, $failCount adeti iletilemedi. " +
                                    "Emirlerim ekranından işlemlerinizi kontrol edebilirsiniz.",
                            StatusType.INFO
                        )
                    }

            }, {
                orderApproveViewable.showLoading()

                // A RequireValidationException is shown inside the approve dialog, which stays
                // open. Any other error becomes a general error message.
                when (it) {
                    is RequireValidationException -> viewable.showApproveError(orderApproveViewable, describeThrowable(it))
                    else -> viewable.showMessage(describeThrowable(it), StatusType.ERROR)
                }
            })
    }

}
