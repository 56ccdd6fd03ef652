/*
 * Error callback for the condition-order modify result; accept ignores every Throwable.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import io.reactivex.functions.Consumer

internal object ConditionOrderErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
