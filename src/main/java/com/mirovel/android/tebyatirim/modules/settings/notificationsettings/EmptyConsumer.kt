package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

/**
 * Consumer that ignores its Unit value.
 */
internal object EmptyConsumer : h.a.u.c_2<Unit> {
    override fun a(ignored: Unit) = Unit

}
