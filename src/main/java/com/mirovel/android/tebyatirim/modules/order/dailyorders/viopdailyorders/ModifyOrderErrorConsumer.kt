/*
 * Error callback for the order-modify result; accept ignores every Throwable.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import io.reactivex.functions.Consumer

internal object ModifyOrderErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
