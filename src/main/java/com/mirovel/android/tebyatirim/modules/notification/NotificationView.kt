/*
 * Callbacks the notification presenter uses to show loading, messages, errors, login prompts and
 * the fetched list.
 */
package com.mirovel.android.tebyatirim.modules.notification

interface NotificationView {

    fun showError(message: String)

    fun showMessage(message: String)

    fun showLoading()

    fun hideLoading()

    fun showLoginScreen()

    fun showNotifications(list: List<Notification>)

}
