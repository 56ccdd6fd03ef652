/*
 * A builder takes the notification view and yields a component whose get() returns the presenter.
 */
package com.mirovel.android.tebyatirim.modules.notification

import com.mirovel.android.tebyatirim.config.Converter

interface NotificationComponent {

    fun get(): NotificationPresenter

    interface Builder : Converter<Builder, NotificationComponent> {
        fun view(view: NotificationView): Builder
    }

}
