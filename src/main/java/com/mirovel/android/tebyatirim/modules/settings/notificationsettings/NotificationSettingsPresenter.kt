/*
 * Holds the editable list of notification items for one category, shows it, records switch changes
 * into it and saves it. The view calls showSettings first, then setItemChecked for each toggle,
 * which writes into the shared item objects. Finally it calls saveSettings, which picks the
 * request by category and sends it with the session password. Each success consumer hides the
 * progress and calls onSettingsSaved, and failures go to ErrorConsumer.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import app.symbolsearch.contract.SearchView
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationCategory
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsService
import com.google.firebase.messaging.FirebaseMessaging

class NotificationSettingsPresenter(
    private val viewable: NotificationSettingsView,
    private val interactor: NotificationSettingsService,
    private var itemList: List<NotificationSettingsDetailAdapterItem>,
    private val notificationCategory: NotificationCategory,
    private val tebUser: SessionState,
    private val toolbarTitle: String
) {

    fun showSettings() {
        viewable.showToolbarTitle(toolbarTitle)
        viewable.showItems(itemList)
    }

    /**
     * Items are matched with ==, so the first equal element is updated, and if none matches
     * nothing changes. isChecked is set on the item object itself; itemList is not reassigned
     * here, so the list given to showItems holds these same objects.
     */
    fun setItemChecked(isChecked: Boolean, item: NotificationSettingsDetailAdapterItem) {
        itemList.find { it == item }?.let {
            it.isChecked = isChecked
        }
    }

    fun saveSettings() {
        // With no items, no progress is shown and nothing is sent. This guard also keeps first()
        // below from throwing on an empty list.
        if (itemList.isEmpty()) {
            return
        }

        viewable.showProgress()
        when (notificationCategory) {
            // Only checked items are sent, and each of them must have a non-null analysist or !!
            // throws. For example, items A true, B null and C false send only A's analysist.
            NotificationCategory.ANALYSISTS ->
                interactor.saveAnalysists(
                    itemList
                        .filter { it.isChecked == true }
                        .map { it.analysist!! },
                    tebUser.password
                )
                    .defaultThread()
                    .subscribe(AnalysistSaveConsumer(viewable, this), ErrorConsumer<Unit>(viewable))

            // This follows the same rule as the analyst case, using stock: only items whose
            // isChecked is true are sent.
            NotificationCategory.STOCKS ->
                interactor.saveStocks(
                    itemList
                        .filter { it.isChecked == true }
                        .map { it.stock!! },
                    tebUser.password
                )
                    .defaultThread()
                    .subscribe(StocksSaveConsumer(viewable, this), ErrorConsumer<Unit>(viewable))

            NotificationCategory.SESSION_OPEN_CLOSE_INFORMATION -> {
                // Keep the push topic subscription in sync with the switch
                if (itemList.first().isChecked == true) {
                    FirebaseMessaging.getInstance().subscribeToTopic("SESSION_OPEN_CLOSE")
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("SESSION_OPEN_CLOSE")
                }
                interactor.saveNotificationTypes(
                    notificationCategory,
                    itemList.map {
                        // Unlike the analyst and stock cases, every item is sent as a
                        // type-to-boolean pair, with a null isChecked sent as false. Each item
                        // needs a non-null notificationType.
                        it.notificationType!! to (it.isChecked == true)
                    },
                    tebUser.password
                )
                    .defaultThread()
                    .subscribe(SessionSaveConsumer(viewable, this), ErrorConsumer<Unit>(viewable))
            }

            NotificationCategory.NOTIFICATION -> {
                // Keep the push topic subscription in sync with the switch
                if (itemList.first().isChecked == true) {
                    FirebaseMessaging.getInstance().subscribeToTopic("BIST100_TWO_PERCENT_CHANGE")
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("BIST100_TWO_PERCENT_CHANGE")
                }
                interactor.saveNotificationTypes(
                    notificationCategory,
                    itemList.map {
                        it.notificationType!! to (it.isChecked == true)
                    },
                    tebUser.password
                )
                    .defaultThread()
                    .subscribe(NotificationSaveConsumer(viewable, this), ErrorConsumer<Unit>(viewable))
            }


            else -> interactor.saveNotificationTypes(
                notificationCategory,
                itemList.map {
                    it.notificationType!! to (it.isChecked == true)
                },
                tebUser.password
            )
                .defaultThread()
                .subscribe(DefaultSaveConsumer(viewable, this), ErrorConsumer<Unit>(viewable))

        }
    }


    // Hides the progress and reports the successful save to the view
    class AnalysistSaveConsumer<T>(
        private val view: SearchView,
        private val presenter: NotificationSettingsPresenter
    ) : io.reactivex.functions.Consumer<T> {
        /**
         * The emitted value is ignored, so this works for any T. saveSettings passes viewable as
         * view, so both calls reach the same view.
         */
        override fun accept(t: T) {
            view.dismissProgress()
            presenter.viewable.onSettingsSaved()
        }
    }

    class StocksSaveConsumer<T>(
        private val view: SearchView,
        private val presenter: NotificationSettingsPresenter
    ) : io.reactivex.functions.Consumer<T> {
        override fun accept(t: T) {
            view.dismissProgress()
            presenter.viewable.onSettingsSaved()
        }
    }

    class SessionSaveConsumer<T>(
        private val view: SearchView,
        private val presenter: NotificationSettingsPresenter
    ) : io.reactivex.functions.Consumer<T> {
        override fun accept(t: T) {
            view.dismissProgress()
            presenter.viewable.onSettingsSaved()
        }
    }

    class NotificationSaveConsumer<T>(
        private val view: SearchView,
        private val presenter: NotificationSettingsPresenter
    ) : io.reactivex.functions.Consumer<T> {
        override fun accept(t: T) {
            view.dismissProgress()
            presenter.viewable.onSettingsSaved()
        }
    }

    class DefaultSaveConsumer<T>(
        private val view: SearchView,
        private val presenter: NotificationSettingsPresenter
    ) : io.reactivex.functions.Consumer<T> {
        override fun accept(t: T) {
            view.dismissProgress()
            presenter.viewable.onSettingsSaved()
        }
    }

    companion object

}
