/*
 * A shared RxJava error consumer that discards every throwable it receives.
 */
package com.mirovel.android.tebyatirim.modules.login

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
