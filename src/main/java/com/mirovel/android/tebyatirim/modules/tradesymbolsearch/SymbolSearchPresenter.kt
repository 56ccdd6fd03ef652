/*
 * Connects SymbolSearchView to TradeSymbolSearchManager. Each load method subscribes to one
 * manager stream on the default thread and passes the results, or a described error, to the view.
 * Each select method forwards a choice and shows any field options the manager returns.
 * loadSymbols applies the constructor category and mode before it subscribes to results, and
 * searchSymbols then drives those results with typed text.
 */
package com.mirovel.android.tebyatirim.modules.tradesymbolsearch

import android.annotation.SuppressLint
import app.resources2.common.date.FDate
import app.symbolsearch.view.SearchListItem
import app.ui.helpers.observeDefaultThread
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages

class SymbolSearchPresenter(
        private val viewable: SymbolSearchView,
        private val category: SymbolCategory?,
        private val mode: SymbolSearchMode?,
        private val interactor: TradeSymbolSearchManager,
        private val initialLoad: Boolean,
        private val excludeSpecialCodes: Boolean
) {

    /**
     * The Disposable from subscribe is dropped; the annotation silences lint's check for that.
     */
    @SuppressLint("CheckResult")
    fun loadSymbols() {
        viewable.showLoading()
        interactor.selectGroup(category, forceSearchFieldChange = true)?.let {
            viewable.showSelection(it)
        }
        // A null mode keeps the manager's own search type.
        mode?.let {
            interactor.setSearchType(mode)
        }
        interactor.searchResults.map {
            // Builds a sectioned list in input order, adding a header the first time a first
            // character appears: AKBNK, ARCLK, BIMAS gives header A, AKBNK, ARCLK, header B,
            // BIMAS.
            val items = ArrayList<SearchListItem>()
            val groups = HashSet<Char>()
            it.forEach {
                // Symbols with the serial codes HE, BE and R are skipped when special codes are excluded
                if (excludeSpecialCodes && (
                                !excludeSpecialCodes ||
                                        it.serialCode == "HE" ||
                                        it.serialCode == "BE" ||
                                        it.serialCode == "R")) {
                    return@forEach
                }

                // An empty displayCode makes first() throw, which ends the stream in
                // showFatalError.
                val group = it.displayCode.first()

                if (!groups.contains(group)) {
                    items.add(SearchListItem(isHeader = true, title = group.toString()))
                    groups.add(group)
                }

                items.add(SearchListItem(item = SymbolSearchItem.create(it, "", false, false, 0)))
            }
            items
        }.observeDefaultThread().subscribe({
            // An empty list shows the empty state, for example when every result has a special
            // serial code.
            if (it.isEmpty()) {
                viewable.showEmptyState()
            } else {
                viewable.showSymbols(it)
            }
            // On an initial load the loading indicator stays visible after results arrive.
            if (!initialLoad) {
                viewable.hideLoading()
            }
        }, {
            // Only this stream reports failures through showFatalError; the other loads use
            // showError.
            viewable.showFatalError(ExceptionMessages.describeThrowable(it))
        })
    }

    fun searchSymbols(query: CharSequence?) {
        // Results appear only through the searchResults subscription that loadSymbols makes.
        interactor.publishSearchText(query)
    }

    @SuppressLint("CheckResult")
    fun loadMaturities() {
        interactor.expireDates.observeDefaultThread().subscribe({
            viewable.showMaturities(it)
        }, {
            viewable.showError(ExceptionMessages.describeThrowable(it))
        })
    }

    @SuppressLint("CheckResult")
    fun loadStrikePrices() {
        interactor.strikePrices.observeDefaultThread().subscribe({
            viewable.showStrikePrices(it)
        }, {
            viewable.showError(ExceptionMessages.describeThrowable(it))
        })
    }

    @SuppressLint("CheckResult")
    fun loadUnderlyingSecurities() {
        interactor.underlyingSecurities.observeDefaultThread().subscribe({
                    viewable.showUnderlyingSecurities(it)
                }, {
                    viewable.showError(ExceptionMessages.describeThrowable(it))
                })
    }

    fun selectCategory(selected: SymbolCategory?) {
        // A null return leaves the view unchanged.
        interactor.selectGroup(selected)?.let {
            viewable.showSelection(it)
        }
        // Warrants and options default to call: "C" is chosen right after the category, and its
        // options are shown as a second selection.
        if (selected == SymbolCategory.WARRANT || selected == SymbolCategory.OPTION) {
            interactor.selectPutCall("C")?.let {
                viewable.showSelection(it)
            }
        }
    }

    fun selectMaturity(maturity: FDate?) {
        interactor.selectExpireDate(maturity)?.let {
            viewable.showSelection(it)
        }
    }

    fun selectPutOrCal(putOrCal: Boolean) {
        interactor.selectPutCall(if (putOrCal) "P" else "C")?.let {
            viewable.showSelection(it)
        }
    }

    /** The put/call toggle: true selects "P" and false selects "C" (see selectPutOrCal). */
    fun selectPutOrCall(putOrCall: Boolean) = selectPutOrCal(putOrCall)

    fun selectStrikePrice(strikePrice: Double?) {
        interactor.selectStrikePrice(strikePrice)?.let {
            viewable.showSelection(it)
        }
    }

    fun selectUnderlyingSecurity(underlyingSecurity: String?) {
        interactor.selectUnderlying(underlyingSecurity)?.let {
            viewable.showSelection(it)
        }
    }

    @SuppressLint("CheckResult")
    fun loadCategories() {

        interactor.groups.map {
            var groups = it
            // TRADE_CONTRACT drops STOCK so that only contract categories are listed; any other
            // mode, or a null mode, keeps every category.
            if (mode != null && mode == SymbolSearchMode.TRADE_CONTRACT) {
                groups = it.filterNot {
                    it == SymbolCategory.STOCK
                }
            }
            groups
        }.observeDefaultThread().subscribe({
            viewable.showCategories(it)
        }, {
            viewable.showError(ExceptionMessages.describeThrowable(it))
        })
    }

}
