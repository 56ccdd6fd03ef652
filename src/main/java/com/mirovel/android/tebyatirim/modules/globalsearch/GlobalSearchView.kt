/*
 * View contract: show symbols, show search results with their query, show a type label, and toggle
 * loading.
 */
package com.mirovel.android.tebyatirim.modules.globalsearch

import com.mirovel.android.core.configuration.model.Symbol

interface GlobalSearchView {
  fun showSymbols(symbols: List<Symbol>)

  fun showSearchResults(searchResults: List<Symbol>, searchText: String)

  fun showSearchType(text: String)

  fun setLoading(loading: Boolean)
}
