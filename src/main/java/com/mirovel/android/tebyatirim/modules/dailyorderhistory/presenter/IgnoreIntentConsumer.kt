/*
 * Discards each received Intent, for subscriptions whose activity result is unused.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.presenter

import android.content.Intent
import io.reactivex.functions.Consumer

object IgnoreIntentConsumer: Consumer<Intent> {
    override fun accept(intent: Intent) {}
}
