/*
 * Filters and ranks a trading symbol list for a search screen where the user narrows results by
 * category, underlying security, put/call, expiry date, strike price and free text. One mutable
 * SymbolSearchPreferences holds the current selections. Each select method changes it, clears
 * later selections and pushes the current query into an emitter so the result stream runs again.
 * getSearchResults debounces that text and switches to a fresh requestSymbolList call for each
 * value. The option getters run the same pipeline with a SymbolSearchIgnorePreference preset to
 * build dropdown values. Every pipeline fetches from the repository, filters locally and, when a
 * query is present, sorts by descending search priority.
 */
package com.mirovel.android.tebyatirim.modules.tradesymbolsearch

import app.resources2.property.PortalProperty
import app.resources2.symbol.SymbolProperty
import app.resources2.common.date.FDate
import app.core.base.common.util.text.TurkishLocale
import app.ui.helpers.CachePolicy
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.withCache
import com.mirovel.android.core.configuration.model.Group
import com.mirovel.android.core.configuration.model.SerialCode
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeContract
import com.mirovel.android.core.configuration.model.TradeStock
import com.mirovel.android.core.modulesportal.symbolsearch.PriorityComparator
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.Comparator
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * searchType is mutable through setSearchType and is read on every fetch made without a category.
 */
class TradeSymbolSearchManager constructor(
    private var searchType: SymbolSearchMode,
    private val portalProperty: PortalProperty,
    private val symbolProperty: SymbolProperty,
    private val symbolListRxAdapter: TradeSymbolRepository,
    private val priorityComparator: PriorityComparator
) {

    /**
     * Shared selection state changed by the select methods. Readers that must not see later
     * changes take copy(), as getUnderlyingSecurities and getSearchResults do.
     */
    private val searchFilter = SymbolSearchPreferences()

    /**
     * Set when searchStringObservable is subscribed and null until then, so select and publish
     * calls made before getSearchResults is subscribed emit nothing. Each new subscription
     * overwrites it, so only the latest subscriber receives pushed text.
     */
    private var searchEmitter: ObservableEmitter<CharSequence>? = null

    /**
     * Emits an empty string on every subscription, so a new results subscriber gets a search with
     * no text filter once the 200 ms debounce passes.
     */
    private val searchStringObservable: Observable<CharSequence> =
        Observable.create<CharSequence> {
            searchEmitter = it
            it.onNext("")
        }

    /**
     * Last underlying-security list per category name. getUnderlyingSecurities fills it on success
     * and hands it back to withCache as the cached value. Entries are never removed here.
     */
    private val securitiesByGroup: MutableMap<String, List<String?>> = mutableMapOf()

    /**
     * Passes the live searchFilter, not a copy, so its fields are read when the fetch emits.
     */
    fun getStrikePrices(): Single<List<Double?>> {
        return requestSymbolList(
            searchFilter,
            SymbolSearchIgnorePreference.strikePricePreset()
        ).map(StrikePriceMapper)
    }

    /**
     * Builds distinct non-zero strike prices from TradeStock and TradeContract entries, after a
     * leading null that stands for no selection. Other Symbol types add nothing.
     */
    object StrikePriceMapper : Function<List<Symbol>, List<Double?>> {
        override fun apply(it: List<Symbol>): List<Double?> {
            val associatedStrikePrices = mutableListOf<Double?>().apply {
                add(0, null)
            }
            for (vai in it) {
                when (vai) {
                    is TradeStock -> {
                        // contains uses equals on the boxed values, so each price appears once,
                        // and 0.0 is skipped.
                        if (!associatedStrikePrices.contains(vai.strikePrice) && vai.strikePrice != 0.0) {
                            associatedStrikePrices.add(vai.strikePrice)
                        }
                    }
                    is TradeContract -> {
                        if (!associatedStrikePrices.contains(vai.strikePrice) && vai.strikePrice != 0.0) {
                            associatedStrikePrices.add(vai.strikePrice)
                        }
                    }
                }
            }

            // A list holding only the null entry has nothing to order.
            if (associatedStrikePrices.size > 1) {
                associatedStrikePrices.sortWith(
                    StrikePriceComparator()
                )
            }

            return associatedStrikePrices.toList()
        }

        class StrikePriceComparator : Comparator<Double?> {

            /**
             * Null compares as 0.0, so the leading null stays ahead of every positive price:
             * [null, 12.5, 10.0] sorts to [null, 10.0, 12.5].
             */
            override fun compare(a: Double?, b: Double?): Int = compareValues(a ?: 0.0, b ?: 0.0)
        }
    }

    fun getUnderlyingSecurities(): Single<List<String?>> {
        // The copy freezes the category used for both the request and the cache key. A selectGroup
        // call made while the request runs still leaves the result stored under the group it was
        // fetched for.
        val requestFilter = searchFilter.copy()
        // On success the list is stored by category name. The list stored earlier for that
        // category (null when there is no category or nothing is stored yet) is read when the
        // chain is built and given to withCache with FORCE_CACHE. singleOrError turns the stream
        // back into a Single, which fails if the stream completes empty or emits more than once.
        return requestSymbolList(
            requestFilter,
            SymbolSearchIgnorePreference.underlyingPreset()
        ).map(UnderlyingSecurityMapper)
            .doOnSuccess { securities ->
                requestFilter.category?.let { group ->
                    securitiesByGroup[group.name] = securities
                }
            }
            .withCache(
                requestFilter.category?.let { securitiesByGroup[it.name] },
                CachePolicy.FORCE_CACHE
            )
            .singleOrError()
    }

    /**
     * Collects distinct underlying names across all symbol types after a leading null, skipping
     * values that isEmptyOrNullText rejects.
     */
    object UnderlyingSecurityMapper : Function<List<Symbol>, List<String?>> {
        override fun apply(it: List<Symbol>): List<String?> {
            val associatedSecurities = mutableListOf<String?>().apply {
                add(null)
            }
            it.forEach {
                val candidateSecurity = it.underlyingSecurity
                if (!isEmptyOrNullText(candidateSecurity) && !associatedSecurities.contains(candidateSecurity)) {
                    associatedSecurities.add(candidateSecurity)
                }
            }

            if (associatedSecurities.size > 1) {
                associatedSecurities.sortWith(
                    UnderlyingSecurityComparator()
                )
            }

            return associatedSecurities.toList()
        }

        class UnderlyingSecurityComparator : Comparator<String?> {

            /**
             * compareValues orders null before any string and strings in natural String order, so
             * [null, "B", "A"] becomes [null, "A", "B"].
             */
            override fun compare(a: String?, b: String?): Int {
                return compareValues(a, b)
            }
        }
    }

    fun getExpireDates(): Single<List<FDate?>> {
        return requestSymbolList(
            searchFilter,
            SymbolSearchIgnorePreference.expireDatePreset()
        ).map(ExpireDateMapper)
    }

    /**
     * Collects distinct non-null expiry dates of TradeStock and TradeContract entries after a
     * leading null.
     */
    object ExpireDateMapper : Function<List<Symbol>, List<FDate?>> {
        override fun apply(it: List<Symbol>): List<FDate?> {
            val expireDates = mutableListOf<FDate?>(null)
            it.forEach {
                when (it) {
                    is TradeStock -> {
                        // The list already holds null, so contains is true for a null expiry and
                        // the let below runs only for real dates. Duplicates are detected by FDate
                        // equality.
                        if (!expireDates.contains(it.expireDate)) {
                            it.expireDate?.let { expireDate ->
                                expireDates.add(expireDate)
                            }
                        }
                    }
                    is TradeContract -> {
                        if (!expireDates.contains(it.expireDate)) {
                            it.expireDate?.let { expireDate ->
                                expireDates.add(expireDate)
                            }
                        }
                    }
                }
            }

            if (expireDates.size > 1) {
                expireDates.sortWith(ExpireDateComparator())
            }

            return expireDates.toList()
        }

        class ExpireDateComparator : Comparator<FDate?> {

            /**
             * Orders by timeMillis with null as 0, which keeps the leading null before dates with
             * positive millis.
             */
            override fun compare(a: FDate?, b: FDate?): Int = compareValues(a?.timeMillis() ?: 0L, b?.timeMillis() ?: 0L)
        }
    }

    fun getGroups(): Single<List<SymbolCategory?>> {
        return Single.fromCallable(GroupListProvider)
    }

    object GroupListProvider : Callable<List<SymbolCategory?>> {

        /**
         * Returns a new list on each call: every SymbolCategory value in enum order, with null
         * inserted at index 0 as the all-groups choice.
         */
        override fun call(): List<SymbolCategory?> {
            val groups = SymbolCategory.values().toMutableList<SymbolCategory?>()
            groups.add(0, null)
            return groups
        }
    }

    fun selectGroup(
        tradeSymbolSearchGroup: SymbolCategory?,
        forceSearchFieldChange: Boolean = false
    ): SymbolSearchFieldOptions? {
        // Returns null when the group is unchanged and the change is not forced. clearAll runs
        // before the group is set, so the new group is not cleared along with the rest. The search
        // then runs again with empty text.
        if (tradeSymbolSearchGroup != searchFilter.category || forceSearchFieldChange) {
            searchFilter.clearAll()
            searchFilter.category = tradeSymbolSearchGroup
            searchEmitter?.onNext("")
            return SymbolSearchFieldOptions.fromPreferences(searchFilter)
        }
        return null
    }

    fun selectUnderlying(underlying: String?): SymbolSearchFieldOptions? {
        // Returns null when the underlying is unchanged. Otherwise
        // resetMaturityStrikePriceAndQuery runs before the new value is set, and the filter's
        // remaining query (empty when null) is re-emitted so the results stream runs again.
        if (underlying != searchFilter.underlyingSecurity) {
            searchFilter.resetMaturityStrikePriceAndQuery()
            searchFilter.underlyingSecurity = underlying
            searchEmitter?.onNext(searchFilter.query ?: "")
            return SymbolSearchFieldOptions.fromPreferences(searchFilter)
        }
        return null
    }

    fun selectPutCall(putCall: String?): SymbolSearchFieldOptions? {
        // Uses clearMaturityStrikePriceAndQuery, not the reset variant that selectUnderlying
        // calls, then re-emits the remaining query.
        if (putCall != searchFilter.putOrCal) {
            searchFilter.clearMaturityStrikePriceAndQuery()
            searchFilter.putOrCal = putCall
            searchEmitter?.onNext(searchFilter.query ?: "")
            return SymbolSearchFieldOptions.fromPreferences(searchFilter)
        }
        return null
    }

    fun selectExpireDate(expireDate: FDate?): SymbolSearchFieldOptions? {
        if (expireDate != searchFilter.maturity) {
            searchFilter.clearStrikePriceAndQuery()
            searchFilter.maturity = expireDate
            searchEmitter?.onNext(searchFilter.query ?: "")
            // The returned options are forced to have no selected strike price, whatever
            // fromPreferences derived.
            return SymbolSearchFieldOptions.fromPreferences(searchFilter).copy(selectedStrikePrice = null)
        }
        return null
    }

    fun selectStrikePrice(strikePrice: Double?): SymbolSearchFieldOptions? {
        if (strikePrice != searchFilter.strikePrice) {
            // The strike price is set before clearQuery runs, and the remaining query is then
            // re-emitted.
            searchFilter.apply {
                this.strikePrice = strikePrice
                clearQuery()
            }
            searchEmitter?.onNext(searchFilter.query ?: "")
            return SymbolSearchFieldOptions.fromPreferences(searchFilter)
        }
        return null
    }

    fun getSearchResults(): Observable<List<Symbol>> {
        // debounce lets text through only after 200 ms without a newer value. switchMap drops the
        // previous request when new text arrives, so results for stale text are never emitted.
        return searchStringObservable.debounce(200, TimeUnit.MILLISECONDS)
            .switchMap {
                // Copying with the emitted text as the query leaves the shared searchFilter's own
                // query field untouched.
                val preferences = searchFilter.copy(query = it)
                requestSymbolList(preferences, SymbolSearchIgnorePreference.searchPreset()).toObservable()
            }
    }

    fun publishSearchText(it: CharSequence?) {
        // Null becomes empty text. Nothing is sent until getSearchResults has been subscribed.
        searchEmitter?.onNext(it ?: "")
    }

    private fun requestSymbolList(
        preferences: SymbolSearchPreferences,
        ignorePreferences: SymbolSearchIgnorePreference
    ): Single<List<Symbol>> {
        // Category and underlying are read at call time to choose the fetch, and the fetch uses
        // them even when the preset ignores them. The filtering below reads preferences only when
        // the fetch emits.
        return fetchSymbols(preferences.category, preferences.underlyingSecurity).map(
            Function<List<Symbol>, List<Symbol>> {
                // Priorities are keyed by cloudCode. Only symbols that pass the query check get an
                // entry.
                val searchPrioritiesBySymbolIds = mutableMapOf<String, Int>()
                val upperQuery = parseSearchQuery(preferences)
                val filteredSymbolList = mutableListOf<Symbol>()
                for (symbol in it) {
                    var symbolMatch = true

                    // Each filter applies only when its preference is non-null and the preset does
                    // not ignore it. A symbol must pass every active filter.
                    preferences.category?.let { category ->
                        if (!ignorePreferences.ignoreCategory && !isGroupMatch(
                                category,
                                symbol
                            )
                        ) {
                            symbolMatch = false
                        }
                    }

                    preferences.underlyingSecurity?.let { underlyingSecurity ->
                        if (!ignorePreferences.ignoreUnderlyingSecurity && !isUnderlyingMatch(
                                underlyingSecurity,
                                symbol
                            )
                        ) {
                            symbolMatch = false
                        }
                    }

                    preferences.strikePrice?.let { strikePrice ->
                        if (!ignorePreferences.ignoreStrikePrice && !isStrikePriceMatch(
                                strikePrice,
                                symbol
                            )
                        ) {
                            symbolMatch = false
                        }
                    }

                    preferences.maturity?.let { maturity ->
                        if (!ignorePreferences.ignoreMaturity && !isExpireDateMatch(
                                maturity,
                                symbol
                            )
                        ) {
                            symbolMatch = false
                        }
                    }

                    preferences.putOrCal?.let { putOrCal ->
                        if (!ignorePreferences.ignorePutCall && !isPutCallMatch(putOrCal, symbol)) {
                            symbolMatch = false
                        }
                    }

                    // The query priority is only computed for symbols that passed every other filter
                    if (symbolMatch && !ignorePreferences.ignoreQuery) {
                        // A null upperQuery (blank text) keeps every symbol that passed the other
                        // filters, unranked. A priority of -1 rejects the symbol.
                        upperQuery?.let { queryPair ->
                            val searchPriority = computeSearchPriority(
                                queryPair.first,
                                queryPair.second,
                                symbol,
                                Group.getById(symbol.groupId)
                            )
                            if (searchPriority != -1) {
                                searchPrioritiesBySymbolIds[symbol.cloudCode] = searchPriority
                            } else {
                                symbolMatch = false
                            }
                        }
                    }

                    if (symbolMatch) {
                        filteredSymbolList.add(symbol)
                    }
                }
                // Without a ranked query the fetch order is kept. Otherwise sortedWith returns a
                // new list in descending priority, and the stable sort keeps fetch order among
                // equal priorities.
                if (searchPrioritiesBySymbolIds.isNotEmpty()) {
                    filteredSymbolList.sortedWith(
                        SymbolPriorityComparator(searchPrioritiesBySymbolIds)
                    )
                } else {
                    filteredSymbolList
                }
            }
        )
    }

    private fun isGroupMatch(searchGroup: SymbolCategory, symbol: Symbol): Boolean {
        // The when is exhaustive over SymbolCategory, so a new category value needs a branch here
        // before the code compiles.
        return when (searchGroup) {
            SymbolCategory.STOCK -> symbol.serialCode in SerialCode.getStockSerialCodes()
            SymbolCategory.DERIVATIVE -> symbol.groupId == Group.VIOP_VADELI.id
            SymbolCategory.WARRANT -> symbol.serialCode == SerialCode.WARRANT.code
            SymbolCategory.OPTION -> symbol.groupId == Group.VIOP_OPSIYON.id
        }
    }

    /**
     * Only TradeStock and TradeContract carry these fields, so any other Symbol fails the
     * underlying, expiry, strike and put/call filters.
     */
    private fun isUnderlyingMatch(it: String, symbol: Symbol): Boolean =
        when (symbol) {
            is TradeStock -> symbol.underlyingSecurity == it
            is TradeContract -> symbol.underlyingSecurity == it
            else -> false
        }

    /**
     * Compares the dateKey() of both sides rather than FDate equality.
     */
    private fun isExpireDateMatch(it: FDate, symbol: Symbol): Boolean =
        when (symbol) {
            is TradeStock -> symbol.expireDate.dateKey() == it.dateKey()
            is TradeContract -> symbol.expireDate.dateKey() == it.dateKey()
            else -> false
        }

    /**
     * Uses exact Double equality, so the selected price must come from symbol data, such as a
     * StrikePriceMapper entry.
     */
    private fun isStrikePriceMatch(it: Double, symbol: Symbol): Boolean =
        when (symbol) {
            is TradeStock -> symbol.strikePrice == it
            is TradeContract -> symbol.strikePrice == it
            else -> false
        }

    /**
     * A TradeContract must also be in the VIOP_OPSIYON group to match, while a TradeStock is
     * checked only by its putCall value.
     */
    private fun isPutCallMatch(it: String, symbol: Symbol): Boolean =
        when (symbol) {
            is TradeStock -> symbol.putCall == it
            is TradeContract -> symbol.groupId == Group.VIOP_OPSIYON.id && symbol.putCall == it
            else -> false
        }

    /**
     * The arguments are swapped so high priority sorts first. compareValues ranks null lowest, so
     * a symbol with no entry sorts after those with one: priorities 3, null and 7 order as 7, 3,
     * null.
     */
    private class SymbolPriorityComparator constructor(private val priorities: Map<String, Int>) :
        Comparator<Symbol> {

        override fun compare(a: Symbol, b: Symbol): Int = compareValues(
            priorities[b.cloudCode],
            priorities[a.cloudCode]
        )
    }

    private fun computeSearchPriority(
        text: String?,
        compoundText: Array<String?>?,
        symbol: Symbol,
        group: Group
    ): Int {
        // An empty underlyingSecurity passes Symbol.EMPTY instead of a symbolProperty lookup.
        // priorityComparator returns the priority, and the caller treats -1 as no match.
        val underlyingSymbol =
            if (symbol.underlyingSecurity.isNotEmpty()) symbolProperty.searchSymbol(symbol.underlyingSecurity) else Symbol.EMPTY
        return priorityComparator.computePriority(
            text,
            compoundText,
            symbol,
            underlyingSymbol,
            group,
            1
        )
    }

    private fun fetchSymbols(
        group: SymbolCategory?,
        underlying: String?
    ) = group?.let {
        symbolListRxAdapter.requestSymbolsByCategory(it, underlying)
    } ?: kotlin.run {
        when (searchType) {
            SymbolSearchMode.TRADE_STOCK -> symbolListRxAdapter.requestStocks()
            SymbolSearchMode.TRADE_CONTRACT -> symbolListRxAdapter.requestContracts()
            else -> symbolListRxAdapter.requestAllSymbols()
        }
    }

    // Returns the upper-cased query and, when it holds two words, both words upper-cased
    private fun parseSearchQuery(preferences: SymbolSearchPreferences): Pair<String?, Array<String?>?>? {
        // Returns null for blank text, so no query filter applies.
        val query = preferences.query?.trim()

        if (isEmptyOrNullText(query)) return null

        val searchQuery = preferences.query?.toString()?.trim() ?: return null
        val upperSearchQuery: String? = TurkishLocale.upperCase(searchQuery)

        if (isEmptyOrNullText(upperSearchQuery)) return null

        val trimmedQuery = searchQuery.trim()

        // Worked traces: "ab cd ef" gives ("AB CD EF", ["AB", "CD"]), because only the first two
        // words go into the array. "ab  cd" splits into "ab", "", "cd", so the second word is
        // empty and ("AB", null) is returned. "garan" gives ("GARAN", null).
        if (trimmedQuery.contains(" ")) {
            val splitArray = searchQuery.split(" ")

            if (splitArray.size > 1) {
                val firstWord = splitArray[0]
                val secondWord = splitArray[1]

                if (firstWord.isNotEmpty() && secondWord.isNotEmpty()) {
                    val secondSearchQuery = arrayOf<String?>(
                        TurkishLocale.upperCase(firstWord),
                        TurkishLocale.upperCase(secondWord)
                    )

                    return kotlin.Pair(upperSearchQuery, secondSearchQuery)
                } else if (firstWord.isNotEmpty()) {
                    return kotlin.Pair(TurkishLocale.upperCase(firstWord), null)
                } else if (secondWord.isNotEmpty()) {
                    return kotlin.Pair(TurkishLocale.upperCase(secondWord), null)
                }
            }
        }

        return Pair(upperSearchQuery, null)
    }

    fun setSearchType(searchGroup: SymbolSearchMode) {
        // Takes effect on the next fetch made without a category. No search is re-emitted here.
        searchType = searchGroup
    }
}
