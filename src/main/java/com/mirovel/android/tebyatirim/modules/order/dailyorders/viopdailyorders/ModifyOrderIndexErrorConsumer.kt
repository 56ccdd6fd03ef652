/*
 * Error callback for the modify result opened without an index; ignores every Throwable.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import io.reactivex.functions.Consumer

internal object ModifyOrderIndexErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
