/*
 * An RxJava error consumer that drops every error, null included.
 */
package com.mirovel.android.tebyatirim.modules.order

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
  override fun accept(it: Throwable?) = Unit
}
