/*
 * An error consumer that discards errors; OrderLoadConsumer passes it for depth updates.
 */
package com.mirovel.android.tebyatirim.modules.order

import io.reactivex.functions.Consumer

object IgnoreErrorSubscriber : Consumer<Throwable> {
  override fun accept(error: Throwable) = Unit
}
