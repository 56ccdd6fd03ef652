/*
 * Builds the rows of a portfolio summary list for MyPageListView. onViewResume loads portfolio
 * items, and when there are none it shows a fixed set of zero-valued default rows. Otherwise it
 * runs the stock summary, cash/loan balances and Overall summary in parallel on the IO scheduler
 * and merges them into one ordered list. The shared items list is filled inside a lock and copied
 * before being handed on. The first item's display code is resolved to a symbol, and that symbol
 * decides whether one connection error falls back to default rows instead of an error.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.annotation.SuppressLint
import app.portfolio.PortfolioRepository
import app.resources2.MirovelCore
import app.resources2.logging.Logger
import app.resources2.property.UrlProperty
import app.resources2.property.UserProperty
import app.storage.PreferenceStore
import app.storage.formatNumber
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import app.ui.helpers.isEmptyOrNullText
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ApiClient
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import com.mirovel.android.tebyatirim.modules.portfolioviop.ViopPortfolioGuaranteeInteractor
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

class MyPagePortfolioPresenter(
    private val viewable: MyPageListView,
    persistentData: PreferenceStore,
    urlProperty: UrlProperty,
    tebUser: SessionState,
    userProperty: UserProperty,
    requestExecutor: ApiClient,
    private val portfolioInteractor: PortfolioRepository,
    viopPortfolioGuaranteeListInteractor: ViopPortfolioGuaranteeInteractor
) {
    /**
     * The same list is reused across resumes, and a copy of it is handed to the view. It is cleared
     * at the start of each combine, so repeated loads don't pile up rows.
     */
    private val items: MutableList<MyPagePortfolioItem> = mutableListOf()
    /**
     * Set from the first portfolio item on each non-empty load, and kept unchanged when a load
     * returns no items. It stays null until the first non-empty load and is read only in the error
     * path of onViewResume.
     */
    private var selectedSymbol: Symbol? = null

    /**
     * Placeholder rows with zero text, used for an empty portfolio or the connection-error
     * fallback; their order differs from the merged list, where the Overall row comes first.
     */
    private fun createDefaultItems(): List<MyPagePortfolioItem> {
        return listOf(
            MyPagePortfolioItem("Hisse T.De\u011fer", R.color.grape_fruit, "0,00", 0.0, "0,00", "0,00", "0,00"),
            MyPagePortfolioItem("Hisse T.Maliyet", R.color.grape_fruit, "0,00", 0.0, "0,00", "0,00", "0,00"),
            MyPagePortfolioItem("Hisse T.K/Z", R.color.grape_fruit, "0,00", 0.0, "0,00", "0,00", "0,00"),
            MyPagePortfolioItem("Overall", R.color.grape_fruit, "0,00", 0.0, "0,00", "0,00", "0,00"),
            MyPagePortfolioItem("Hisse", R.color.turtle_green, "0,00", 0.0, "0,00", "0,00", "0,00"),
            MyPagePortfolioItem("Fon", R.color.dark_sky_blue, "0,00", 0.0, "0,00", "0,00", "0,00"),
            MyPagePortfolioItem("Nakit", R.color.dark_sky_blue_two, "0,00", 0.0, "0,00", "0,00", "0,00"),
            MyPagePortfolioItem("Kredi", R.color.slate, "0,00", 0.0, "0,00", "0,00", "0,00")
        )
    }

    /**
     * Turns the (cash, loan) balance pair from getCashBalances into the cash and loan rows via
     * CashLoanMapper.
     */
    private fun fetchCashLoan(): Single<Pair<MyPagePortfolioItem, MyPagePortfolioItem>> {
        return portfolioInteractor.getCashBalances().map(CashLoanMapper)
    }

    /**
     * Filtering runs inside fromCallable at subscription, so it runs on the IO scheduler set in
     * onViewResume; only items whose product equals "Overall" reach OverallSummaryMapper.
     */
    private fun loadOverallItem(inventoryItems: List<TebPortfolioItem>): Single<MyPagePortfolioItem> {
        return Single
            .fromCallable { inventoryItems.filter { it.product == "Overall" } }
            .flatMap(OverallSummaryMapper)
    }

    // Resolves a display code such as "CODE.MARKET", "CODE MARKET" or a bare code to a symbol
    private fun resolveSymbol(displayCode: String?): Symbol {
        // Dot form: "ABC.X" splits into code ABC and suffix X. The suffix lookup is tried first,
        // then a plain code lookup, else Symbol.EMPTY. Only parts[0] and parts[1] are used, so in
        // "A.B.C" the C is ignored.
        if (displayCode != null && displayCode.trim().contains(".")) {
            val parts = displayCode.trim().split(".")
            return MirovelCore.symbol().findSymbolWithSuffixes(parts[0], arrayOf(parts[1]))
                .takeIf { !Symbol.isEmpty(it) }
                ?: MirovelCore.symbol().findSymbol(parts[0]) ?: Symbol.EMPTY
        }
        // Space form resolves the same way, but is checked only when there is no dot. Trimming
        // first means outer spaces alone don't select it, so " ABC " falls through to the
        // bare-code lookup.
        if (displayCode != null && displayCode.trim().contains(" ")) {
            val parts = displayCode.trim().split(" ")
            return MirovelCore.symbol().findSymbolWithSuffixes(parts[0], arrayOf(parts[1]))
                .takeIf { !Symbol.isEmpty(it) }
                ?: MirovelCore.symbol().findSymbol(parts[0]) ?: Symbol.EMPTY
        }
        // For a bare code, the "E" suffix is tried first, then a plain lookup, then searchSymbol,
        // and each result is kept only if it is not empty. A null code skips findSymbol and
        // reaches searchSymbol with null.
        val trimmedCode = displayCode?.trim()
        val symbolByCode = MirovelCore.symbol().findSymbolWithSuffixes(trimmedCode, arrayOf("E"))
            .takeIf { !Symbol.isEmpty(it) }
            ?: trimmedCode?.let { MirovelCore.symbol().findSymbol(it) }
                ?.takeIf { !Symbol.isEmpty(it) }
        return symbolByCode
            ?: MirovelCore.symbol().searchSymbol(trimmedCode)
                .takeIf { !Symbol.isEmpty(it) }
            ?: Symbol.EMPTY
    }

    @SuppressLint("CheckResult")
    fun onViewResume() {
        viewable.showProgress()
        Logger.log("MyPagePortfolioViewPresenter", "onViewResume")

        val request = portfolioInteractor.getPortfolioItems().flatMap {
            if (it.isNotEmpty()) {
                // Stored before branching so the error consumer sees the symbol from this load.
                selectedSymbol = resolveSymbol(it.first().getDisplayCode())
            }
            if (it.isEmpty()) {
                // No portfolio items: default rows are emitted and no further requests are made.
                Single.just(createDefaultItems())
            } else {
                val stocks = portfolioInteractor.getPortfolioSummary(it)
                val cashLoan = fetchCashLoan()
                val overall = loadOverallItem(it)

                // Each source subscribes on the IO scheduler, so the three requests run
                // concurrently. zip emits once all three succeed, and a failure in any of them
                // goes to the error consumer.
                Single.zip(
                    stocks.subscribeOn(Schedulers.io()),
                    cashLoan.subscribeOn(Schedulers.io()),
                    overall.subscribeOn(Schedulers.io()),
                    Function3<Pair<MyPagePortfolioItem, MyPagePortfolioItem>, Pair<MyPagePortfolioItem, MyPagePortfolioItem>, MyPagePortfolioItem, List<MyPagePortfolioItem>> { stockPair, cashLoanPair, overallItem ->
                        synchronized(items) {
                        items.clear()
                        stockPair.first.totalAmountValue
                        stockPair.second.totalAmountValue
                        cashLoanPair.first.totalAmountValue
                        cashLoanPair.second.totalAmountValue

                        // Resulting order is seven rows: Overall, the three stock rows built here
                        // with color 0, the second stock item, cash, then loan.
                        items.add(overallItem)
                        // Only the stock value, cost and profit/loss texts come from
                        // stockPair.first; each row is rebuilt with color 0 and placeholder
                        // fields.
                        items.add(
                            MyPagePortfolioItem(
                                "Hisse T.De\u011fer", 0,
                                stockPair.first.totalAmountValue.formatNumber(2),
                                0.0, "0,00", "0,00", "0,00"
                            )
                        )
                        items.add(
                            MyPagePortfolioItem(
                                "Hisse T.Maliyet", 0,
                                stockPair.first.totalCost.format(2),
                                0.0, "0,00", "0,00", "0,00"
                            )
                        )
                        items.add(
                            MyPagePortfolioItem(
                                "Hisse T.K/Z", 0,
                                stockPair.first.profitLoss.format(2),
                                0.0, "0,00", "0,00", "0,00"
                            )
                        )
                        items.add(stockPair.second)
                        items.add(cashLoanPair.first)
                        items.add(cashLoanPair.second)
                        items.toList()
                        }
                    }
                )
            }
        }

        // Results arrive through defaultThread. The returned subscription is not kept, hence the
        // CheckResult suppression.
        request.defaultThread().subscribe(Consumer<List<MyPagePortfolioItem>> {
            viewable.dismissProgress()
            Logger.log("MyPagePortfolioViewPresenter", "onViewResume")
            viewable.showIntroductionItems(it)
        }, Consumer<Throwable> {
            viewable.dismissProgress()
            val message = ExceptionMessages.describeThrowable(it)
            // Default rows replace the error only for this exact connection message, and only when
            // the stored symbol's cloudCode counts as empty under isEmptyOrNullText. Any other
            // error, or a resolved cloud code, shows the message.
            if (message == "Sunucuya ula\u015f\u0131lamad\u0131, l\u00fctfen tekrar deneyiniz" && selectedSymbol?.cloudCode.isEmptyOrNullText()) {
                val defaultItems = Single.just(createDefaultItems())
                defaultItems.defaultThread().subscribe(Consumer<List<MyPagePortfolioItem>> {
                    viewable.dismissProgress()
                    viewable.showIntroductionItems(it)
                }, ErrorConsumer<Unit>(viewable))
                // Leaves the error lambda so showError is skipped after the fallback.
                return@Consumer
            }
            viewable.showError(message)
        })
    }

    /**
     * Both rows use the raw balance as the numeric field and its formatNumber(2) text in two text
     * fields, with "-" in the last two.
     */
    private object CashLoanMapper : Function<Pair<Double, Double>, Pair<MyPagePortfolioItem, MyPagePortfolioItem>> {
        override fun apply(cashLoans: Pair<Double, Double>): Pair<MyPagePortfolioItem, MyPagePortfolioItem> {
            return MyPagePortfolioItem(
                "Nakit", R.color.dark_sky_blue_two, cashLoans.first.formatNumber(2),
                cashLoans.first, cashLoans.first.formatNumber(2), "-", "-"
            ) to MyPagePortfolioItem(
                "Kredi", R.color.slate, cashLoans.second.formatNumber(2),
                cashLoans.second, cashLoans.second.formatNumber(2), "-", "-"
            )
        }
    }

    /**
     * An empty Overall list still yields a row, with "-" texts and 0.0, so zip completes when no
     * Overall rows exist.
     */
    private object OverallSummaryMapper : Function<List<TebPortfolioItem>, Single<MyPagePortfolioItem>> {
        override fun apply(summaries: List<TebPortfolioItem>): Single<MyPagePortfolioItem> {
            return if (summaries.isEmpty()) {
                Single.just(MyPagePortfolioItem("Overall", R.color.grape_fruit, "-", 0.0, "-", "-", "-"))
            } else {
                // All three figures come from the same sum of amount over the Overall rows; for
                // example, amounts 100.0 and 50.5 give 150.5. That sum is passed raw as the
                // numeric field and through formatNumber(2) for the text fields.
                val totalCost = summaries.sumByDouble { it.amount }.formatNumber(2)
                val totalAmountValueSum = summaries.sumByDouble { it.amount }
                val profitLossValue = summaries.sumByDouble { it.amount }.formatNumber(2)
                Single.just(MyPagePortfolioItem("Overall", R.color.grape_fruit, totalCost, totalAmountValueSum, profitLossValue, "0,00", "0,00"))
            }
        }
    }
}
