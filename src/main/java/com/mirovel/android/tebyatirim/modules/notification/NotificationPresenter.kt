/*
 * Drives the notification screen. start and refresh check the session, then either ask the view
 * for the login screen or load notifications through the repository. Non-empty, empty and failed
 * results each go to a matching view call. Loading is shown before the request and hidden on both
 * success and failure.
 */
package com.mirovel.android.tebyatirim.modules.notification

import android.annotation.SuppressLint
import app.resources2.MirovelCore
import app.resources2.property.UserProperty
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.core.configuration.trademodel.TradeUserNotLoginException
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages

class NotificationPresenter(
    private val viewable: NotificationView,
    private val notificationInteractor: NotificationRepository,
    private val tebUser: SessionState,
    tebUserProperty: UserProperty
) {

    fun start() {
        refresh()
    }

    fun refresh() {
        if (tebUser.isLoggedIn) {
            fetchNotifications()
        } else {
            viewable.showLoginScreen()
        }
    }


    /**
     * The returned subscription is not kept, so the lint warning about an unused result is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    fun fetchNotifications() {
        viewable.showLoading()
        // The request passes the session password and the current user's push token.
        notificationInteractor.fetchNotificationList(tebUser.password, MirovelCore.user().getPushToken())
            .subscribeDefaultThread()
            .subscribe({

                viewable.hideLoading()

                // An empty result shows a fixed message instead of an empty list.
                if (it.isNotEmpty()) {
                    viewable.showNotifications(it)
                } else {
                    viewable.showMessage("Herhangi bir bildiriminiz\n bulunmamaktadır.")
                }

            }, {
                viewable.hideLoading()
                // A not-logged-in failure sends the user to login; any other error is turned into
                // a readable message.
                if (it is TradeUserNotLoginException) {
                    viewable.showLoginScreen()
                } else {
                    viewable.showError(ExceptionMessages.describeThrowable(it))
                }
            })
    }

}
