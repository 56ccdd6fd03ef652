/*
 * Loads tradable symbols by bridging two callback-based presenters into RxJava Singles: stocks
 * come from PortfolioPresenter and contracts from QuotePresenter. Each request stores its emitter
 * in a field, then asks its presenter to refresh, and the presenter's view callback completes
 * whichever emitter is stored. Results are cast to Symbol and passed to fromCacheOrNetwork
 * together with a cache field and the FORCE_CACHE policy. requestAllSymbols zips both streams, and
 * requestSymbolsByCategory filters that combined list.
 */
package com.mirovel.android.tebyatirim.modules.tradesymbolsearch

import app.resources2.symbol.SymbolProperty
import e.a.a.a.tradeview.PortfolioPresenter
import e.a.a.a.tradeview.PortfolioView
import e.a.a.a.tradeview.QuotePresenter
import e.a.a.a.tradeview.QuoteView
import app.ui.helpers.CachePolicy
import app.ui.helpers.fromCacheOrNetwork
import com.mirovel.android.core.configuration.model.Group
import com.mirovel.android.core.configuration.model.SerialCode
import com.mirovel.android.core.configuration.model.TradeConfiguration
import com.mirovel.android.core.configuration.model.TradeStockList
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeContract
import com.mirovel.android.core.configuration.model.TradeStock
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers

class TradeSymbolRepository(symbolProperty: SymbolProperty) {
    private var stockCache: List<Symbol>? = null
    private var contractCache: List<Symbol>? = null
    private var combinedCache: List<Symbol>? = null

    private val categoryCache: MutableMap<String, List<Symbol>> = mutableMapOf()

    private val stockRequest: PortfolioPresenter
    private var stockEmitter: SingleEmitter<List<TradeStock>>? = null

    private val contractRequest: QuotePresenter
    private var contractEmitter: SingleEmitter<List<TradeContract>>? = null

    init {
        this.stockRequest = PortfolioPresenter.create()
        this.stockRequest.setView(object : PortfolioView {
            override fun showPortfolio(p0: TradeStockList?) {
                // A null list fails the pending Single; a failed load arrives as the stored list.
                // A result that arrives with no emitter set is dropped by the safe call.
                if (p0 != null) {
                    stockEmitter?.onSuccess(p0)
                } else {
                    stockEmitter?.onError(ContentEmptyException())
                }
            }

            override fun showLoading() {}
        })

        this.contractRequest = QuotePresenter.create()
        this.contractRequest.setView(object : QuoteView {
            // Handing the configuration to onSuccess requires TradeConfiguration to be a
            // List<TradeContract>, in the same way that TradeStockList must be a List<TradeStock>
            // above.
            override fun showConfig(p0: TradeConfiguration?) {
                if (p0 != null) {
                    contractEmitter?.onSuccess(p0)
                } else {
                    contractEmitter?.onError(ContentEmptyException())
                }
            }

            override fun refresh() {}
        })
    }

    fun requestAllSymbols() : Single<List<Symbol>> {
        val stockRequestStream = requestStocks()
        val quoteRequestStream = requestContracts()

        // Both requests are subscribed on io threads, and the zip waits for both of them. The
        // stocks come first, so 3 stocks and 2 contracts give 5 symbols with the stocks at indexes
        // 0 to 2. A failure in either request fails the whole zip.
        val zippedRequests = Single.zip(
            stockRequestStream.subscribeOn(Schedulers.io()),
            quoteRequestStream.subscribeOn(Schedulers.io())
        ) { stocks, contracts -> stocks + contracts }
        // The Single fails if the stream from fromCacheOrNetwork completes empty or emits more
        // than one item.
        return fromCacheOrNetwork(zippedRequests, combinedCache, CachePolicy.FORCE_CACHE).singleOrError()
    }

    fun requestContracts() : Single<List<Symbol>> {
        val cachePolicy = CachePolicy.FORCE_CACHE
        // As in requestStocks, the emitter must be stored before refresh runs; otherwise a
        // callback arriving during refresh would find no emitter and be lost.
        val request = Single.create<List<TradeContract>> { emitter ->
            this@TradeSymbolRepository.contractEmitter = emitter
            emitter.setCancellable {
                // The identity check stops a cancelled older subscription from clearing the
                // emitter of a newer one that replaced it.
                if (this@TradeSymbolRepository.contractEmitter === emitter) {
                    this@TradeSymbolRepository.contractEmitter = null
                }
            }
            this@TradeSymbolRepository.contractRequest.refresh()
        }.doOnSuccess {
            contractCache = it
        }.map { it.map { it as Symbol } }

        return fromCacheOrNetwork(request, contractCache, cachePolicy).singleOrError()
    }

    fun requestStocks() : Single<List<Symbol>> {
        val cachePolicy = CachePolicy.FORCE_CACHE
        val request = Single.create<List<TradeStock>> { emitter ->
            this@TradeSymbolRepository.stockEmitter = emitter
            emitter.setCancellable {
                if (this@TradeSymbolRepository.stockEmitter === emitter) {
                    this@TradeSymbolRepository.stockEmitter = null
                }
            }
            this@TradeSymbolRepository.stockRequest.refreshPortfolio()
        }.doOnSuccess {
            stockCache = it
        }.map { it.map { it as Symbol } }

        return fromCacheOrNetwork(request, stockCache, cachePolicy).singleOrError()
    }

    fun requestSymbolsByCategory(category: SymbolCategory, underlyingSecurity: String?) : Single<List<Symbol>> {
        val request = requestAllSymbols().map {
            it.filter { symbol ->
                // Check category
                val foundType = when (category) {
                    // STOCK matches any of the stock serial codes and WARRANT a single serial
                    // code, while OPTION and DERIVATIVE match by group id.
                    SymbolCategory.STOCK-> SerialCode.getStockSerialCodes().contains(symbol.serialCode)
                    SymbolCategory.WARRANT -> symbol.serialCode == SerialCode.WARRANT.code
                    SymbolCategory.OPTION -> symbol.groupId == Group.VIOP_OPSIYON.id
                    SymbolCategory.DERIVATIVE -> symbol.groupId == Group.VIOP_VADELI.id
                }

                // A non-null underlying security must also match exactly; null keeps every symbol
                // of the category.
                if (underlyingSecurity != null) {
                    foundType && symbol.underlyingSecurity == underlyingSecurity
                } else {
                    foundType
                }
            }.toList()
        }

        val cachePolicy = CachePolicy.FORCE_CACHE
        // The key joins category and underlying security, so OPTION with "X" uses OPTION_X and
        // OPTION with null uses OPTION.
        val key = if (underlyingSecurity == null) category.name else "${category.name}_$underlyingSecurity"
        return fromCacheOrNetwork(request, categoryCache[key], cachePolicy).singleOrError()
    }
}
