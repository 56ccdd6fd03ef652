/*
 * Gives buy and sell sides a label, which is a plain constructor parameter and is not kept as a
 * property.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

enum class TradeSide(label: String) {
    BUY(label = "Alan"),
    SELL(label ="Satan")
}
