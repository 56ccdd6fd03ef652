/*
 * Error callback for the chain-order edit result that ignores every Throwable.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import io.reactivex.functions.Consumer

internal object ChainOrderErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
