package com.mirovel.android.tebyatirim.modules.notification

import dagger.internal.Preconditions

/**
 * accept(t) does nothing, so every Throwable passed to it is dropped.
 */
internal object IgnoreErrorConsumer : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
