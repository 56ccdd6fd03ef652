/*
 * Routes an order request to an OrderActionListener, choosing the argument slot and market type
 * from the symbol's group base. open() passes the stored price and note through unchanged and
 * defaults a missing buy/sell type to BUY. openSymbol() instead opens a form for the symbol it is
 * given. Both look up the group with Group.getById on the symbol's groupId.
 */
package com.mirovel.android.tebyatirim.modules.order

import app.resources2.property.PortalProperty
import com.mirovel.android.core.configuration.model.Group
import com.mirovel.android.core.configuration.model.GroupBase
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.config.SessionState

class OrderNavigator(
    private val viewable: OrderActionListener,
    private val portalProperty: PortalProperty,
    private val symbol: Symbol?,
    private val buySellType: BuySellType?,
    private val price: Double?,
    private val note: String?,
    tebUser: SessionState,
    private val marketType: MarketType
) {

    fun open() {

        // Without a symbol, the market type given to the constructor is the only one that reaches
        // placeOrder; every other branch sets it from the group.
        if (symbol == null) {
            viewable.placeOrder(null, null, price, note, buySellType ?: BuySellType.BUY, marketType)
        } else {
            // BIST symbols go in the first symbol slot, VIOP symbols in the second.
            if (GroupBase.BIST == Group.getById(symbol.groupId).groupBase) {
                viewable.placeOrder(
                    symbol,
                    null,
                    price,
                    note,
                    buySellType ?: BuySellType.BUY,
                    MarketType.STOCK
                )
            } else if (GroupBase.VIOP == Group.getById(symbol.groupId).groupBase) {
                viewable.placeOrder(
                    null,
                    symbol,
                    price,
                    note,
                    buySellType ?: BuySellType.BUY,
                    MarketType.VIOP
                )
            } else {
                // A group base other than BIST or VIOP drops the symbol and falls back to STOCK.
                viewable.placeOrder(null, null, price, note, buySellType ?: BuySellType.BUY, MarketType.STOCK)
            }
        }
    }

    fun openSymbol(symbol: Symbol) {
        // Groups other than BIST or VIOP open no form.
        if (GroupBase.BIST == Group.getById(symbol.groupId).groupBase) {
            viewable.showBuyForm(symbol)
        } else if (GroupBase.VIOP == Group.getById(symbol.groupId).groupBase) {
            viewable.showSellForm(symbol)
        }
    }

}
