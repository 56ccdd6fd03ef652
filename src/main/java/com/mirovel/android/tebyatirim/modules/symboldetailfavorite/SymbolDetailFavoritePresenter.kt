/*
 * Holds the chosen symbol and the user's saved lists, read from UserProperty, and sends those
 * lists to the view. load gives the first picture, and toggleItem changes one list, saves it, then
 * sends the lists again.
 */
package com.mirovel.android.tebyatirim.modules.symboldetailfavorite

import app.resources2.property.UserProperty
import com.mirovel.android.core.configuration.model.FavoriteItem
import com.mirovel.android.core.configuration.model.Symbol

class SymbolDetailFavoritePresenter(private val viewable: SymbolDetailFavoriteView,
                                    private val symbol: Symbol?,
                                    private val userProperty: UserProperty) {

    private var items: List<FavoriteItem> = emptyList()
    var currentSymbol: Symbol? = symbol
        private set

    /**
     * Resets currentSymbol to the constructor symbol and reads the lists fresh from userProperty
     * on each call.
     */
    fun load() {
        currentSymbol = symbol
        items = userProperty.userMyPageList.list
        val viewModels = items
        viewable.showItems(viewModels)
    }

    // Adds the symbol to the list when missing, removes it otherwise, and saves the change.
    fun toggleItem(item: FavoriteItem) {
        if (!item.containsSymbol(symbol)) {
            item.addSymbol(symbol)
            userProperty.save()
        } else {
            item.removeSymbol(symbol)
            userProperty.save()
        }
        // Rereads the lists from userProperty after saving, so the view shows the changed item.
        val viewModels = userProperty.userMyPageList.list
        viewable.showItems(viewModels)
    }
}
