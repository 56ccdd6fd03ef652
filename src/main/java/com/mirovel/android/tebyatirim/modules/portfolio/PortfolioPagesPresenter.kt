/*
 * Drives the portfolio pager screen. It picks the section options for the chosen tab, loads the
 * column settings for four product types and fetches the held items. It then fills those items
 * with last prices and currency quotes, and hands the view one pager page per product type.
 * refreshPortfolio, selectActiveAccount and reloadUnlessSkipped all lead to
 * applyPortfolioTypeSelection, which shows sections and progress before calling loadPortfolio.
 * Whether the user has any VIOP accounts decides which repository call supplies the items and
 * whether the VIOP page gets any. Column choices and the selected tab are written through the
 * column repository and AppSettings.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import app.trade.dailyorder.TradeDetailRepository
import app.portfolio.PortfolioRepository
import app.storage.PreferenceStore
import app.ui.helpers.anyMatch
import app.ui.helpers.defaultThread
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.map
import app.base.kit.core.loader.symbol.SymbolDataListener
import app.base.kit.core.loader.symbol.SymbolDataLoader
import app.resources2.network.util.CryptoUtils
import app.resources2.common.network.model.ErrorResponse
import app.data.service.search.source.SearchDataSource
import app.resources2.symbol.SymbolProperty
import app.resources2.property.UrlProperty
import app.resources2.property.UserProperty
import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataResponse
import com.mirovel.android.tebyatirim.config.ApiClient
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.AppSettings
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import com.mirovel.android.tebyatirim.modules.portfoliostock.PortfolioOption
import com.mirovel.android.tebyatirim.modules.trademenu.model.PortfolioPagerItem
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import com.mirovel.android.tebyatirim.modules.trademenu.model.TradeMenuType
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import java.util.concurrent.Callable

class PortfolioPagesPresenter(
    private val viewable: PortfolioListView,
    private val symbolProperty: SymbolProperty,
    private val columnInteractor: TradeDetailRepository,
    private val portfolioInteractor: PortfolioRepository,
    private val requestExecutor: ApiClient,
    private val urlProperty: UrlProperty,
    private val userProperty: UserProperty,
    private val tebUser: SessionState,
    private val persistentData: PreferenceStore) {

    /**
     * Throws ClassCastException at construction unless userProperty is an AppSettings.
     */
    private val tebUserProperty = userProperty as AppSettings

    @SuppressLint("CheckResult")
    fun refreshPortfolio(lifecycleOwner: LifecycleOwner, index: Int) {
        // When VIOP accounts exist but none has been chosen yet, the view gets the account list
        // and nothing loads. When an account is already set, or there are no VIOP accounts, the
        // load goes ahead.
        if (tebUser.fullSymbol.isEmptyOrNullText() && getActiveAccountIds().isNotEmpty()) { // If no active account selected and account exist, warn
            viewable.showWarnings(getActiveAccountIds())
        } else
            applyPortfolioTypeSelection(lifecycleOwner, index)
    }

    // VIOP accounts of the logged-in user as "customerNo-extraNo"
    private fun getActiveAccountIds(): List<String> {
        val tempList: MutableList<String> = mutableListOf()
        // A null loginUserInfo or list gives an empty result. isVIOPAccount is compared with true,
        // so a null flag counts as not VIOP. For example, customerNo 123 with extraNo 4 becomes
        // "123-4".
        tebUserProperty.loginUserInfo?.loginUserInfoList?.forEach { tebBank ->
            if (tebBank.isVIOPAccount == true)
                tempList.add("${tebBank.customerNo}-${tebBank.extraNo}")
        }
        return tempList
    }

    private fun applyPortfolioTypeSelection(lifecycleOwner: LifecycleOwner, index: Int) {
        // Index 0 is the stock tab and 1 the VIOP tab. Any other index shows no sections but still
        // loads the whole portfolio.
        val sections: List<PortfolioOption> = when (index) {
            0 -> { getPortfolioOptions(TradeMenuType.STOCK) }
            1 -> { getPortfolioOptions(TradeMenuType.VIOP) }
            else -> listOf()
        }
        viewable.showSections(sections)
        viewable.showProgress()
        loadPortfolio(lifecycleOwner)
    }

    fun selectActiveAccount(lifecycleOwner: LifecycleOwner, activeAccount: String, index: Int) {
        // The choice is kept only when it matches one of the current VIOP account ids. An unknown
        // value is ignored, but the tab still reloads below.
        if (getActiveAccountIds().contains(activeAccount)) {
            tebUser.fullSymbol = activeAccount
            persistentData.edit {
                putString("ACTIVE_VIOP_ACCOUNT", activeAccount, tebUser.password)
            }
        }
        applyPortfolioTypeSelection(lifecycleOwner, index)
    }

    fun reloadUnlessSkipped(skipLoad: Boolean, lifecycleOwner: LifecycleOwner, index: Int) {
        if (!skipLoad)
            applyPortfolioTypeSelection(lifecycleOwner, index)
    }

    fun loadPortfolio(lifecycleOwner: LifecycleOwner) {
        // Both branches build the same pipeline. They differ only in the item source and in
        // whether VIOP items are kept for the VIOP page.
        if (getActiveAccountIds().isNotEmpty()) {
            getColumns().flatMap {
                buildPagerSingle(lifecycleOwner, it, portfolioInteractor.getPortfolioItems(), true)
            }.also {
                // also only passes the built Single along. Nothing runs until showPagerItems
                // subscribes to it.
                showPagerItems(it)
            }
        } else {
            getColumns().flatMap {
                buildPagerSingle(lifecycleOwner, it, portfolioInteractor.getAllPortfolios(), false)
            }.also {
                showPagerItems(it)
            }
        }
    }

    private fun showPagerItems(it: Single<List<PortfolioPagerItem>>) {
        // Success and error both arrive through defaultThread. The tab index saved in AppSettings
        // tells the view which page to open.
        it.defaultThread().subscribe({ itemsByType ->
            viewable.dismissProgress()
            viewable.showTradeMenu(itemsByType, tebUserProperty.selectedPortfolioTab)
        }, {
            viewable.handleError(it)
        })
    }

    /**
     * The column lists are paired with the held items first, so they travel through each stage.
     * Prices and currency data are fetched for those items and applied to them, and the items are
     * then split into the four pages.
     */
    private fun buildPagerSingle(lifecycleOwner: LifecycleOwner, columns: PortfolioColumnLists, held: Single<List<TebPortfolioItem>>, hasVIOPAccount: Boolean): Single<List<PortfolioPagerItem>> {
        return held.map {
            Pair(columns, it)
        }.flatMap { (columnLists, items) ->
            zipPortfolioData(lifecycleOwner, items, symbolProperty, items.getCodeListAndType()).map { priceData ->
                Triple(columnLists, items, priceData)
            }
        }.map { (columnLists, items, priceData) ->
            applySymbolData(items, priceData.lastPriceObjects, priceData.currencyList)
            Pair(columnLists, items)
        }.defaultThread().map { (columnLists, items) ->
            val viopItems = if (hasVIOPAccount)
                filterByProduct(TradeMenuType.VIOP.keywords, items) else listOf()

            buildPagerItems(Pair(columnLists, items), viopItems)
        }
    }

    /**
     * Always returns four pages, in the order stock, VIOP, fund, borrowing tools. Each page takes
     * its own column list and the selected columns at slots 0 to 4 from that list. Only the VIOP
     * page receives a list filtered beforehand; the other pages filter the items here by their
     * product keywords.
     */
    private fun buildPagerItems(pair: Pair<PortfolioColumnLists, List<TebPortfolioItem>>, viopItems: List<TebPortfolioItem>): List<PortfolioPagerItem> {
        val (columnLists, items) = pair
        return listOf(
            PortfolioPagerItem(
                TradeMenuType.STOCK, columnLists.stockColumnList.columnList,
                columnLists.stockColumnList.getSelectedColumn(0), columnLists.stockColumnList.getSelectedColumn(1), columnLists.stockColumnList.getSelectedColumn(2),
                columnLists.stockColumnList.getSelectedColumn(3), columnLists.stockColumnList.getSelectedColumn(4),
                filterByProduct(TradeMenuType.STOCK.keywords, items)
            ),
            PortfolioPagerItem(
                TradeMenuType.VIOP, columnLists.viopColumnList.columnList,
                columnLists.viopColumnList.getSelectedColumn(0), columnLists.viopColumnList.getSelectedColumn(1), columnLists.viopColumnList.getSelectedColumn(2),
                columnLists.viopColumnList.getSelectedColumn(3), columnLists.viopColumnList.getSelectedColumn(4),
                viopItems
            ),
            PortfolioPagerItem(
                TradeMenuType.FUND, columnLists.fundColumnList.columnList,
                columnLists.fundColumnList.getSelectedColumn(0), columnLists.fundColumnList.getSelectedColumn(1), columnLists.fundColumnList.getSelectedColumn(2),
                columnLists.fundColumnList.getSelectedColumn(3), columnLists.fundColumnList.getSelectedColumn(4),
                filterByProduct(TradeMenuType.FUND.keywords, items)
            ),
            PortfolioPagerItem(
                TradeMenuType.BORROWINGTOOLS, columnLists.sgmkColumnList.columnList,
                columnLists.sgmkColumnList.getSelectedColumn(0), columnLists.sgmkColumnList.getSelectedColumn(1), columnLists.sgmkColumnList.getSelectedColumn(2),
                columnLists.sgmkColumnList.getSelectedColumn(3), columnLists.sgmkColumnList.getSelectedColumn(4),
                filterByProduct(TradeMenuType.BORROWINGTOOLS.keywords, items))
        )
    }

    /**
     * Each of the four column loads subscribes on the io scheduler, so they run in parallel. zip
     * waits for all four, and an error in any one fails the whole portfolio load.
     */
    private fun getColumns(): Single<PortfolioColumnLists> {
        val stockCol = columnInteractor.loadStockPortfolio()
        val viopCol = columnInteractor.loadViopPortfolio()
        val fundCol = columnInteractor.loadFundPortfolio()
        val sgmkCol = columnInteractor.loadSgmkPortfolio()

        return Single.zip(stockCol.subscribeOn(Schedulers.io()), viopCol.subscribeOn(Schedulers.io()), fundCol.subscribeOn(Schedulers.io()), sgmkCol.subscribeOn(Schedulers.io()),
            Function4<ColumnList, ColumnList, ColumnList, ColumnList, PortfolioColumnLists> { t1, t2, t3, t4 -> PortfolioColumnLists(t1, t2, t3, t4) })
    }

    /**
     * A null type, or any type other than STOCK or VIOP, gives an empty option list.
     */
    private fun getPortfolioOptions(type: TradeMenuType?): List<PortfolioOption> {
        val list = mutableListOf<PortfolioOption>()
        if (type == TradeMenuType.STOCK) {
            list.add(PortfolioOption.TRANSACTION_LIMITS)
            list.add(PortfolioOption.CASH_MOVEMENTS)
        } else if (type == TradeMenuType.VIOP)
            list.add(PortfolioOption.GUARANTEES)

        return list
    }

    @SuppressLint("CheckResult")
    private fun fetchLastPrices(symbolProperty: SymbolProperty, items: List<PortfolioItemKey>): Single<List<TebPortfolioItem.SymbolLastPriceObject>> {
        return Single.fromCallable(Callable {
            items.filter { !Symbol.isEmpty(it.symbol) || it.type == TradeMenuType.BORROWINGTOOLS }
        }).flatMap { symbolList ->
            if (symbolList.isEmpty())
                // With nothing to price, no request is sent and an empty list is returned.
                Single.just(listOf<TebPortfolioItem.SymbolLastPriceObject>())
            else
                requestExecutor.requestSingle(urlProperty.baseUrl + "portfolio/prices?" + buildPricesQueryString(symbolList), mapOf("Method" to "GetStatement",
                    "Authentication" to CryptoUtils.encode(urlProperty.getURL("tebAuth")),
                    "Accept" to "application/json", "Content-Type" to "application/x-www-form-urlencoded", "TransactionId" to "@TransactionId@",
                    "Token" to "@Token@"), null) { data ->
                if (data.isEmpty())
                    // An empty body fails this Single, and through zipPortfolioData it also fails
                    // the whole portfolio load.
                    throw ContentEmptyException()
                // The body is decrypted before parsing, and each element of the resulting JSON
                // array becomes one SymbolLastPriceObject.
                CryptoUtils.decrypt("getData", data).let { decrypted ->
                    JSONArray(decrypted).map {
                        val rDomin = it.optString("domain")
                        val rMultip = it.optDouble("multiplier")
                        val rTke = it.optString("tke")
                        val rCl = it.optDouble("cl")
                        val rPC = it.optDouble("PC")
                        // The digit count comes from the requested symbol whose mobileCode equals
                        // the element's tke. When no symbol matches, it defaults to 2.
                        val rDigit = symbolList.find { p -> p.symbol.mobileCode == it.optString("tke") }?.symbol?.digitCount ?: 2

                        TebPortfolioItem.SymbolLastPriceObject(rDomin, rMultip, rTke, rCl, rPC, rDigit)
                    }
                }
            }
        }
    }

    /**
     * Collects one currency to TRL symbol per distinct currency among the items. For example,
     * items in USD lead to a lookup of "USD/TRL". Items with an empty currency are skipped, as are
     * lookups that give an empty symbol. A symbol whose cloudCode is already listed is not added
     * again, so ten USD items give one entry.
     */
    private fun fetchCurrencySymbols(lifecycleOwner: LifecycleOwner, items: List<TebPortfolioItem>, symbolProperty: SymbolProperty): Single<List<SymbolDataItem>> {
        return Single.fromCallable(Callable {
            mutableListOf<Symbol>().let { symbols ->
                items.forEach {
                    if (!it.getDovizCinsi().isEmpty()) {
                        symbolProperty.findSymbol("${it.getDovizCinsi()}/TRL").takeIf { sym -> Symbol.isEmpty(sym).not() }?.let { symbol ->
                            if (symbols.anyMatch { sym -> sym.cloudCode == symbol.cloudCode }.not()) {
                                symbols.add(symbol)
                            }
                        }
                    }
                }
                symbols
            }
        }).flatMap { symbolList ->
            if (symbolList.isEmpty()) {
                // No currencies means no loader call and an empty list.
                Single.just<List<SymbolDataItem>>(listOf())
            } else
                fetchSymbolData(lifecycleOwner, symbolList)
        }
    }

    private fun fetchSymbolData(lifecycleOwner: LifecycleOwner, symbols: List<Symbol>): Single<List<SymbolDataItem>> {
        // Every listener callback emits success. A null or empty response and onError all give an
        // empty list, so missing currency data does not fail the zip in zipPortfolioData.
        val requester = Single.create<List<SymbolDataItem>> { em ->
            SymbolDataLoader.create(lifecycleOwner, object : SymbolDataListener {
                override fun onSuccess(error: ErrorResponse?, response: SymbolDataResponse?) {
                    if (response != null && !response.items.isNullOrEmpty()) {
                        em.onSuccess(response.items ?: listOf())
                    } else {
                        em.onSuccess(listOf())
                    }
                }

                override fun onError(error: ErrorResponse?, message: String?) {
                    em.onSuccess(listOf())
                }
            }).apply {
                setSource(SearchDataSource())
            }.load(symbols)
        }
        return requester
    }

    private fun zipPortfolioData(lifecycleOwner: LifecycleOwner,
        items: List<TebPortfolioItem>, symbolProperty: SymbolProperty, keys: List<PortfolioItemKey>
    ): Single<PortfolioPriceData> {
        // Runs the price lookup and the currency lookup in parallel on io threads and joins them
        // into one PortfolioPriceData. A failed price request fails the result, while the currency
        // listener only ever emits lists.
        return Single.zip(
            fetchLastPrices(symbolProperty, keys).subscribeOn(Schedulers.io()), fetchCurrencySymbols(lifecycleOwner, items, symbolProperty).subscribeOn(Schedulers.io()),
            BiFunction<List<TebPortfolioItem.SymbolLastPriceObject>, List<SymbolDataItem>, PortfolioPriceData> { lastPrices, currencies -> PortfolioPriceData(lastPrices, currencies) }
        )
    }

    /**
     * Carries both lookup results together so buildPricesQueryString's output and the currency
     * quotes reach applySymbolData in one value.
     */
    private class PortfolioPriceData(val lastPriceObjects: List<TebPortfolioItem.SymbolLastPriceObject>, val currencyList: List<SymbolDataItem>)

    /**
     * Borrowing tools items are requested as their code plus "_KESN_T0", and all other items by
     * cloudCode. The entries are joined with "~". For example, cloud codes A and B plus a
     * borrowing item with code X give symbols=A~B~X_KESN_T0.
     */
    private fun buildPricesQueryString(symbols: List<PortfolioItemKey>): String = StringBuilder()
        .append("symbols=").append(symbols.map { if (it.type == TradeMenuType.BORROWINGTOOLS) "${it.code}_KESN_T0" else it.symbol.cloudCode }.joinWithTilde())
        .append("&time=0&fields=&apicode=YOUR_API_CODE&udid=").append(userProperty.getUdid()).append("&deviceinfo=ANDROID")
        .toString()

    /**
     * Puts "~" between entries with none at the end. An empty list gives an empty string, and a
     * single entry comes back unchanged.
     */
    private fun List<String>.joinWithTilde(): String =
        StringBuilder().apply {
            this@joinWithTilde.forEachIndexed { i, text ->
                if (i != this@joinWithTilde.lastIndex)
                    append("$text~")
                else
                    append(text)
            }
        }.toString()

    /**
     * Keeps the items whose product exactly equals one of the given keywords, in their original
     * order.
     */
    private fun filterByProduct(products: Array<String>, items: List<TebPortfolioItem>): List<TebPortfolioItem> {
        val filteredList = mutableListOf<TebPortfolioItem>()
        items.forEach {
            if (products.contains(it.product))
                filteredList.add(it)
        }
        return filteredList
    }

    /**
     * Records the field key at the given column slot in the store for that product type. Any other
     * type is ignored.
     */
    fun setColumnByType(portfolioIndex: Int, fieldDefinition: FieldDefinition, type: TradeMenuType) {
        when (type) {
            TradeMenuType.STOCK -> {
                columnInteractor.recordStockPortfolio(portfolioIndex, fieldDefinition.key)
            }
            TradeMenuType.VIOP -> {
                columnInteractor.recordViopPortfolio(portfolioIndex, fieldDefinition.key)
            }
            TradeMenuType.FUND -> {
                columnInteractor.recordFundPortfolio(portfolioIndex, fieldDefinition.key)
            }
            TradeMenuType.BORROWINGTOOLS -> {
                columnInteractor.recordSgmkPortfolio(portfolioIndex, fieldDefinition.key)
            }
            else -> {}
        }
    }

    /**
     * Only swaps the visible sections; it does not reload the portfolio.
     */
    fun setPortfolioType(portfolioType: TradeMenuType) {
        viewable.showSections(getPortfolioOptions(portfolioType))
    }

    fun setPortfolioIndex(portfolioIndex: Int) {
        // The saved index is what showPagerItems passes to showTradeMenu after the next successful
        // load.
        tebUserProperty.selectedPortfolioTab = portfolioIndex
    }

    /**
     * Uses the same test as loadPortfolio when it chooses its item source.
     */
    fun hasActiveAccounts(): Boolean = getActiveAccountIds().isNotEmpty()

}
