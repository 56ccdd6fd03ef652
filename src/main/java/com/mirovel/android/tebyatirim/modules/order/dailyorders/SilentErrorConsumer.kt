/*
 * A Throwable consumer that ignores every error it receives.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import io.reactivex.functions.Consumer

private object SilentErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable?) = Unit
}
