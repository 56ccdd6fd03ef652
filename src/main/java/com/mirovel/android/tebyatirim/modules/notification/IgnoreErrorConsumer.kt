package com.mirovel.android.tebyatirim.modules.notification

import f.a.c_2

/**
 * a(t) does nothing, so every Throwable passed to it is dropped.
 */
internal object IgnoreErrorConsumer : c_2<Throwable> {
    override fun a(t: Throwable?) {
    }
}
