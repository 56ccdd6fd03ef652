/*
 * Lists three broker groupings for sorting: net, buy and sell.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

enum class BrokerSortGroup {
    NET, BUY, SELL
}
