/*
 * Screen contract: a search view that can also display the given saved lists.
 */
package com.mirovel.android.tebyatirim.modules.symboldetailfavorite

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.FavoriteItem

interface SymbolDetailFavoriteView : SearchView {

    fun showItems(list: List<FavoriteItem>)
}
