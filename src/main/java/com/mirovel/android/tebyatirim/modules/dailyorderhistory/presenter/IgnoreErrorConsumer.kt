/*
 * Swallows every Throwable passed as an RxJava subscription's error handler.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.presenter

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer: Consumer<Throwable> {
    override fun accept(throwable: Throwable) {}
}
