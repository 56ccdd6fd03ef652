/*
 * Builds the rows of a stock portfolio transaction-limits screen and hands them to the screen
 * object. A load fetches the portfolio items. It then runs the limits service request in parallel
 * with a portfolio summary and merges both into labelled, formatted rows. If that chain fails with
 * the server-unreachable message while no symbol code was recorded, the error handler reloads the
 * items and sums cost and market value into presenter fields. It then builds rows from those
 * totals plus a fresh limits request. Both row builders keep one fixed order and skip any limit
 * whose parsed value is null or NaN.
 */
package com.mirovel.android.tebyatirim.modules.portfoliostock

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import app.portfolio.PortfolioRepository
import app.storage.formatNumber
import app.storage.isNullOrNaN
import app.storage.isNullOrZeroOrNaN
import app.storage.parseDoubleOrDefault
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.subscribeDefaultThread
import app.resources2.property.PortalProperty
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import com.mirovel.android.tebyatirim.modules.modelportfolio.SymbolByNameViewModel
import com.mirovel.android.tebyatirim.modules.mypage.MyPagePortfolioItem
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers.io
import org.json.JSONArray

/**
 * Results reach the screen only through the showLoading, showItems, showInfo, showError and
 * showWarning calls made on viewable.
 */
class PortfolioStockPresenter(private val viewable: StockPortfolioTransactionLimitsScreen, private val tebRequestHandler: TebRequestClient, private val portalProperty: PortalProperty, private val portfolioInteractor: PortfolioRepository, private val symbolDataRxAdapter: SymbolByNameViewModel, lifecycleOwner: LifecycleOwner) {
    /**
     * Holds the stock-product items from the latest fallback load. ItemsMapper clears and refills
     * it each time, so two loads are never mixed.
     */
    private val portfolioItems = java.util.ArrayList<TebPortfolioItem>()
    /**
     * Running sum of stock times last price, added to by CostAccumulator. ItemsMapper resets it to
     * zero before each fallback load.
     */
    var marketValue: Double = 0.toDouble()
    /**
     * Sum of cost times stock over stock items, rebuilt by ItemsMapper. When it is zero, null or
     * NaN, the local profit/loss row reads 0,00.
     */
    var totalCost: Double = 0.toDouble()
    /**
     * Set by loadPortfolio from the first portfolio item. It is empty when there are no items or
     * that item has neither a cloud code nor a display description. If fetching the items fails,
     * it keeps its previous value. The error handler takes the fallback path only while it is
     * empty.
     */
    private var symbolCode = ""

    /**
     * Error consumer for loadPortfolio that chooses between the local fallback and showing the
     * message.
     */
    private class ErrorHandler(private val presenter: PortfolioStockPresenter) : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            // Without a symbol code, an unreachable server falls back to the limits computed from local prices
            if (ExceptionMessages.describeThrowable(t) == "Sunucuya ulaşılamadı, lütfen tekrar deneyiniz" && isEmptyOrNullText(presenter.symbolCode)) {
                // The fallback fetches the portfolio items again rather than reusing the first
                // result. Its own failures go to showError rather than showInfo.
                presenter.portfolioInteractor.getPortfolioItems()
                                .flatMap(ItemsMapper(presenter))
                .subscribeDefaultThread().subscribe(SuccessConsumer(presenter), ErrorDisplayConsumer(presenter))
            } else {
                // Any other failure, or the same failure once a symbol code was found, is shown
                // through showInfo.
                presenter.viewable.showInfo(ExceptionMessages.describeThrowable(t))
            }
        }

        /**
         * Turns fetched items into rows: it rebuilds the cost and market totals in the presenter,
         * then waits on the limits requests.
         */
        private class ItemsMapper(private val presenter: PortfolioStockPresenter) : Function<List<TebPortfolioItem>, Single<List<StockPortfolioTransactionLimitsItem>>> {

            override fun apply(it: List<TebPortfolioItem>): Single<List<StockPortfolioTransactionLimitsItem>> {
                // Totals and the item list are reset first, so a repeated fallback does not add
                // onto the previous load's sums.
                presenter.totalCost = 0.toDouble()
                presenter.marketValue = 0.toDouble()
                presenter.portfolioItems.clear()
                for (item in it) {
                    // Only items whose product equals this exact text count; all others are left
                    // out of both totals.
                    if (item.product == "Hisse Senedi") {
                        presenter.portfolioItems.add(item)
                    }
                }
                for (item in presenter.portfolioItems) {
                    // Unit cost times quantity, e.g. cost 10.0 with stock 100 adds 1000.0.
                    presenter.totalCost += item.cost * (item.stock)
                    val list: MutableList<Symbol> = java.util.ArrayList<Symbol>()
                    // An item without a display code is still costed, but its price request is
                    // made with an empty symbol list.
                    if (!isEmptyOrNullText(item.getDisplayCode())) {
                        list.add(item.symbol)
                    }
                    // These fields are selected again for every item; only las is read back, in
                    // CostAccumulator.
                    presenter.symbolDataRxAdapter.selectField("las")
                    presenter.symbolDataRxAdapter.selectField("domain")
                    presenter.symbolDataRxAdapter.selectField("multiplier")
                    presenter.symbolDataRxAdapter.selectField("tke")
                    // Each price lookup is subscribed separately and is not part of the returned
                    // Single. The rows built below therefore use whatever market value has
                    // accumulated by the time the limits arrive.
                    presenter.symbolDataRxAdapter.loadSymbols(list).subscribeDefaultThread()
                            .subscribe(CostAccumulator(presenter, item), IgnoreErrorConsumer)

                }
                // Both sources are limits requests run on the io scheduler; LimitsZipper builds
                // the rows from the first result.
                return Single.zip(
                        presenter.fetchLimits().subscribeOn(io()),
                        presenter.fetchLimits().subscribeOn(io()),
                        LimitsZipper(presenter)
                )
            }

            /**
             * Error consumer for the per-item price lookups.
             */
            private object IgnoreErrorConsumer : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    // Price lookup failures are ignored; the market value just stays lower
                }
            }

            /**
             * Adds one item's market value per price response, with a missing or unparsable las
             * counted as 0. For example, stock 100 with las 12.5 adds 1250.0; two data items in
             * one response would add twice.
             */
            private class CostAccumulator(private val presenter: PortfolioStockPresenter, private val portfolioItem: TebPortfolioItem) : Consumer<List<SymbolDataItem>> {

                override fun accept(dataItems: List<SymbolDataItem>) {
                    dataItems.forEach { dataItem ->
                        presenter.marketValue += portfolioItem.stock * dataItem.getData("las").parseDoubleOrDefault(0.toDouble())
                    }
                }
            }

            /**
             * Combines the limits results into rows via buildLocalRows, which reads the
             * presenter's totals at that moment.
             */
            private class LimitsZipper(private val presenter: PortfolioStockPresenter) : BiFunction<StockPortfolioTransactionLimits, StockPortfolioTransactionLimits, List<StockPortfolioTransactionLimitsItem>> {
                @SuppressLint("CheckResult")
                override fun apply(serverResult: StockPortfolioTransactionLimits, localResult: StockPortfolioTransactionLimits): List<StockPortfolioTransactionLimitsItem> {
                    return presenter.buildLocalRows(serverResult)
                }
            }
        }

        /**
         * Shows the fallback rows on the screen.
         */
        private class SuccessConsumer(private val presenter: PortfolioStockPresenter) : Consumer<List<StockPortfolioTransactionLimitsItem>> {

            override fun accept(items: List<StockPortfolioTransactionLimitsItem>) {
                presenter.viewable.showItems(items)
            }
        }

        /**
         * Reports fallback failures through showError.
         */
        private class ErrorDisplayConsumer(private val presenter: PortfolioStockPresenter) : Consumer<Throwable> {

            override fun accept(t: Throwable) {
                presenter.viewable.showError(ExceptionMessages.describeThrowable(t))
            }
        }
    }

    /**
     * Calls the limits service for the current customer, with Tarih left null and BankaCariBakiye
     * sent as "0". LimitsParser turns the response into StockPortfolioTransactionLimits.
     */
    private fun fetchLimits(): Single<StockPortfolioTransactionLimits> {
        return tebRequestHandler.sendCustomerRequest(
                serviceName = "HisseIslemLimitleri",
                params = mapOf(
                        "Tarih" to null,
                        "BankaCariBakiye" to 0.toString()
                ),
                addCustomer = true,
                parser = LimitsParser
        )
    }

    @SuppressLint("CheckResult")
    private fun loadPortfolio() {
        // The loading state is shown before any request starts.
        viewable.showLoading()
        // symbolCode is recorded before the zip so that ErrorHandler can read it if a later step
        // fails.
        portfolioInteractor.getPortfolioItems().flatMap { stocks ->
            symbolCode = if (stocks.isEmpty() || (stocks[0].symbol.cloudCode == "" && stocks[0].symbol.displayDesc == "")) "" else stocks[0].symbol.cloudCode

            // Limits and summary run in parallel on io; the second element of the summary pair
            // supplies the portfolio value, cost and profit/loss rows.
            Single.zip(
                    fetchLimits().subscribeOn(io()),
                    portfolioInteractor.getPortfolioSummary(stocks).subscribeOn(io()),
                    BiFunction<StockPortfolioTransactionLimits, Pair<MyPagePortfolioItem, MyPagePortfolioItem>, List<StockPortfolioTransactionLimitsItem>> { limits, summary ->
                        buildLimitRows(limits, summary.second)
                    }
            )
        }.subscribeDefaultThread().subscribe(object : Consumer<List<StockPortfolioTransactionLimitsItem>> {
            override fun accept(t: List<StockPortfolioTransactionLimitsItem>) {
                viewable.showItems(t)
            }

        }, ErrorHandler(this))
    }

    /**
     * Refresh and retry both rerun the whole load, including the symbolCode update and the error
     * fallback.
     */
    fun refresh() {
        loadPortfolio()
    }

    fun retry() {
        loadPortfolio()
    }

    /**
     * Builds rows from the presenter's own totals and the limits. The first six rows appear only
     * when the short-sale limit parsed to a number; each later limit row needs only its own value.
     * With marketValue 1250 and totalCost 1000, the profit/loss row shows 250 formatted to two
     * decimals.
     */
    private fun buildLocalRows(k: StockPortfolioTransactionLimits): MutableList<StockPortfolioTransactionLimitsItem> {
        val items: MutableList<StockPortfolioTransactionLimitsItem> = mutableListOf()
      if (!k.shortSaleTransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Hisse T.Değer", value = formatNumber(marketValue, 2), color = 0))
        }

        if (!k.shortSaleTransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Hisse.T.Maliyet", value = formatNumber(totalCost, 2), color = 0))
        }

        if (!k.shortSaleTransactionLimit.isNullOrNaN()) {
            // A zero, null or NaN cost gives the fixed 0,00 text instead of a difference.
            items.add(StockPortfolioTransactionLimitsItem(name = "Hisse Toplam K/Z", value = if (totalCost.isNullOrZeroOrNaN()) "0,00" else formatNumber(marketValue - totalCost, 2), color = 0))
        }

      if (!k.shortSaleTransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Hisse Alış Toplam", value = formatNumber(k.totalBuy, 2), color = 0))
        }
      if (!k.shortSaleTransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Hisse Satış Toplam", value = formatNumber(k.totalSell, 2), color = 0))
        }

      if (!k.shortSaleTransactionLimit.isNullOrNaN()) {
            // Here color takes a color resource id; rows without one pass 0.
            items.add(StockPortfolioTransactionLimitsItem(name = "Overall", value = formatNumber(k.overall, 2), color = R.color.grape_fruit))
        }

      if (!k.a1TransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Yeşil İşlem Limiti", value = formatNumber(k.a1TransactionLimit, 2), color = R.color.emerald))
        }

      if (!k.a2TransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Mavi İşlem Limiti", value = formatNumber(k.a2TransactionLimit, 2), color = R.color.azure))
        }

      if (!k.a3TransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Mavi-1 İşlem Limiti", value = formatNumber(k.a3TransactionLimit, 2), color = R.color.azure))
        }

      if (!k.a4TransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Mavi-2 İşlem Limiti", value = formatNumber(k.a4TransactionLimit, 2), color = R.color.azure))
        }

      if (!k.bTransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Sarı İşlem Limiti", value = formatNumber(k.bTransactionLimit, 2), color = R.color.sunflower_yellow))
        }

      if (!k.cdTransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Kırmızı İşlem Limiti", value = formatNumber(k.cdTransactionLimit, 2), color = R.color.vermillion))
        }

      if (!k.cashTransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Nakit İşlem Limiti", value = formatNumber(k.cashTransactionLimit, 2), color = 0))
        }

      if (!k.shortSaleTransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Açığa Satış İşlem Limiti", value = formatNumber(k.shortSaleTransactionLimit, 2), color = 0))
        }

        return items
    }

    /**
     * Keeps the same row order as buildLocalRows, but value, cost and profit/loss come from the
     * portfolio summary. It also appends three credit rows, each added only when its parsed value
     * is not null or NaN.
     */
    private fun buildLimitRows(k: StockPortfolioTransactionLimits, h: MyPagePortfolioItem): MutableList<StockPortfolioTransactionLimitsItem> {
        val items: MutableList<StockPortfolioTransactionLimitsItem> = mutableListOf()
      if (!k.shortSaleTransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Hisse T.Değer", value = formatNumber(h.totalAmountValue, 2), color = 0))
        }

        if (!k.shortSaleTransactionLimit.isNullOrNaN()) {
            // Cost uses the summary's own format(2), and profit/loss is passed through as the
            // summary's text, unlike the formatNumber calls elsewhere.
            items.add(StockPortfolioTransactionLimitsItem(name = "Hisse.T.Maliyet", value = h.totalCost.format(2), color = 0))
        }

        if (!k.shortSaleTransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Hisse Toplam K/Z", value = h.profitLoss, color = 0))
        }


      if (!k.shortSaleTransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Hisse Alış Toplam", value = formatNumber(k.totalBuy, 2), color = 0))
        }
      if (!k.shortSaleTransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Hisse Satış Toplam", value = formatNumber(k.totalSell, 2), color = 0))
        }

      if (!k.shortSaleTransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Overall", value = formatNumber(k.overall, 2), color = R.color.grape_fruit))
        }

      if (!k.a1TransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Yeşil İşlem Limiti", value = formatNumber(k.a1TransactionLimit, 2), color = R.color.emerald))
        }

      if (!k.a2TransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Mavi İşlem Limiti", value = formatNumber(k.a2TransactionLimit, 2), color = R.color.azure))
        }

      if (!k.a3TransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Mavi-1 İşlem Limiti", value = formatNumber(k.a3TransactionLimit, 2), color = R.color.azure))
        }

      if (!k.a4TransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Mavi-2 İşlem Limiti", value = formatNumber(k.a4TransactionLimit, 2), color = R.color.azure))
        }

      if (!k.bTransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Sarı İşlem Limiti", value = formatNumber(k.bTransactionLimit, 2), color = R.color.sunflower_yellow))
        }

      if (!k.cdTransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Kırmızı İşlem Limiti", value = formatNumber(k.cdTransactionLimit, 2), color = R.color.vermillion))
        }

      if (!k.cashTransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Nakit İşlem Limiti", value = formatNumber(k.cashTransactionLimit, 2), color = 0))
        }

      if (!k.shortSaleTransactionLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Açığa Satış İşlem Limiti", value = formatNumber(k.shortSaleTransactionLimit, 2), color = 0))
        }
        // The credit rows follow the short-sale row and are never produced by buildLocalRows.
        if (!k.creditRatio.isNullOrNaN() ) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Kredi Rasyo", value = formatNumber(k.creditRatio, 2), color = 0))
        }
        if (!k.creditLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Kredi Limiti", value = formatNumber(k.creditLimit, 2), color = 0))
        }

        if (!k.availableCreditLimit.isNullOrNaN()) {
            items.add(StockPortfolioTransactionLimitsItem(name = "Kullanılabilir Kredi Limiti", value = formatNumber(k.availableCreditLimit, 2), color = 0))
        }

        return items
    }
    /**
     * Shows the info label text as a warning without touching any loaded data.
     */
    fun showLimitsInfo(){
        viewable.showWarning(message = portalProperty.labels.getLabel("portfolio_transaction_limits_info"))
    }

    private companion object {
        /**
         * Reads the first object of the JSON array stored as text under dataset. optDouble yields
         * NaN for a missing or non-numeric key and optInt yields 0, so absent limits become NaN
         * and the isNullOrNaN checks drop their rows. A missing or non-text dataset, or an empty
         * array, throws instead.
         */
        val LimitsParser = { it: Map<String, Any?> ->
            val dataSet = JSONArray(it["dataset"] as String).getJSONObject(0)
            StockPortfolioTransactionLimits(
                    customerNo = dataSet.optInt("MusteriNo"),
                    a1TransactionLimit = dataSet.optDouble("A1IslemLimiti"),
                    a2TransactionLimit = dataSet.optDouble("A2IslemLimiti"),
                    a3TransactionLimit = dataSet.optDouble("A3IslemLimiti"),
                    a4TransactionLimit = dataSet.optDouble("A4IslemLimiti"),
                    bTransactionLimit = dataSet.optDouble("BIslemLimiti"),
                    cdTransactionLimit = dataSet.optDouble("CDIslemLimiti"),
                    cashTransactionLimit = dataSet.optDouble("NakitIslemLimiti"),
                    shortSaleTransactionLimit = dataSet.optDouble("AcigaSatisIslemLimiti"),
                    creditRatio = dataSet.optDouble("KrediRasyo"),
                    creditLimit = dataSet.optDouble("KrediLimiti"),
                    availableCreditLimit = dataSet.optDouble("KullanilabilirKrediLimiti"),
                    overall = dataSet.optDouble("Overall"),
                    totalBuy = dataSet.optDouble("ToplamAlis"),
                    totalSell = dataSet.optDouble("ToplamSatis")
            )
        }
    }

}
