/*
 * Enumerates seven main sections; each passes an index, which is not kept as a property.
 */
package com.mirovel.android.tebyatirim.modules.main

enum class MainSection(index: Int) {
    MY_PAGE(0),
    ACCOUNT_LIST(1),
    CARD_LIST(2),
    TRANSFER_OPERATIONS(3),
    ASSETS(5),
    DAILY_ORDERS(6),
    HISTORICAL_ORDERS(7)
}
