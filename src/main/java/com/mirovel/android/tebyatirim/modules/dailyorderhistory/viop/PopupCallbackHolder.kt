/*
 * Mutable holder for the popup's order callback, which stays null unless the popup's lambda sets
 * it.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.viop

import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.TebViopDailyOrder

class PopupCallbackHolder {
    var callback: ((TebViopDailyOrder) -> Unit)? = null
}
