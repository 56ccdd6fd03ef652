/*
 * Lets callers obtain a DailyOrders value through one get() call without knowing its source.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

interface DailyOrdersProvider {
    fun get(): DailyOrders
}
