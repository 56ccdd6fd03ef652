/*
 * Singleton RxJava Consumer of Unit that ignores every value it receives.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

internal object EmptyConsumer : io.reactivex.functions.Consumer<Unit> {
    override fun accept(ignored: Unit) = Unit

}
