/*
 * Lists the broker table's eight columns: name, net, cost and percentage for each of the buy and
 * sell sides.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

enum class BrokerTableColumn {
    BUY_NAME,
    BUY_NET,
    BUY_COST,
    BUY_PERCENTAGE,
    SELL_NAME,
    SELL_NET,
    SELL_COST,
    SELL_PERCENTAGE
}
