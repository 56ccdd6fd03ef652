/*
 * Receives new search results together with the text that produced them, plus search-type label
 * changes.
 */
package com.mirovel.android.tebyatirim.modules.globalsearch

import com.mirovel.android.core.configuration.model.Symbol

interface GlobalSearchListener {
  fun onSearchResultsChanged(list: List<Symbol>, searchText: String)

  fun onSearchTypeChanged(searchType: String)
}
