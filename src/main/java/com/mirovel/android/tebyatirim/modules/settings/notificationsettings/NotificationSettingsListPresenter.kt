/*
 * Loads the user's notification settings from NotificationSettingsService, keeps them with the
 * on/off state of each channel, and gives the view one flat list of headers, channel switches and
 * category rows. refresh loads only when the session is logged in; without a session the view
 * shows its loading state. Flipping a channel switch saves that preference, then fetches and
 * rebuilds the whole list. Picking a category shows its detail rows, and for stocks or analysts it
 * first fetches that list when the kept settings lack one. Every request is added to one
 * CompositeDisposable, which stop clears.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationCategory
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationChannel
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationPreferences
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettings
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsService
import com.mirovel.android.tebyatirim.model.notificationsettings.SettingsSection
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Callable

class NotificationSettingsListPresenter(private val view: NotificationSettingsListView, private val interactor: NotificationSettingsService, private val tebUser: SessionState) {
    /**
     * Holds the last loaded settings and stays null until a load succeeds. While it is null,
     * setNotificationEnabled sends nothing, and a fetched stock or analyst list has nowhere to be
     * stored.
     */
    private var settings: NotificationSettings? = null
    /**
     * Holds the last known state of each channel. applySettings refills it, using false for a
     * missing value. setNotificationEnabled checks it to skip events that change nothing.
     * Insertion order is MAIL, MOBILE, SMS, WEB.
     */
    private val switchStates: MutableMap<NotificationChannel, Boolean> = LinkedHashMap()
    /** The running requests, dropped by stop when the screen's view goes away. */
    private val disposables = CompositeDisposable()

    /**
     * clear, unlike dispose, leaves the container usable, so a later refresh can add new requests.
     */
    fun stop() = disposables.clear()

    fun refresh() {
        if (tebUser.isLoggedIn) {
            loadSettings()
        } else {
            view.showLoading()
        }
    }

    fun onLoginStateChanged(isLoggedIn: Boolean) {
        // refresh() checks the session, so a login reloads the settings and a logout shows the
        // login state.
        refresh()
    }

    /**
     * Builds detail rows for an ordinary category, one per channel in the order mobile, web, SMS,
     * mail. Each row is checked from the matching flag of the given preferences.
     */
    private fun buildPreferenceItems(filter: NotificationPreferences): List<NotificationSettingsDetailAdapterItem> {
        val items = ArrayList<NotificationSettingsDetailAdapterItem>()
        items.add(NotificationSettingsDetailAdapterItem(
                NotificationChannel.MOBILE.displayName,
                filter.mobilePushEnabled, NotificationChannel.MOBILE))
        items.add(NotificationSettingsDetailAdapterItem(
                NotificationChannel.WEB.displayName,
                filter.webNotificationEnabled, NotificationChannel.WEB))
        items.add(NotificationSettingsDetailAdapterItem(
                NotificationChannel.SMS.displayName,
                filter.smsEnabled, NotificationChannel.SMS))
        items.add(NotificationSettingsDetailAdapterItem(
                NotificationChannel.MAIL.displayName,
                filter.emailEnabled, NotificationChannel.MAIL))
        return items
    }

    private fun loadSettings() {
        view.showProgress()
        // Sends the session password with the request. A failing fetch is resubscribed up to 3
        // more times before its error reaches ErrorConsumer.
        val disposable = interactor.fetchNotificationSettings(tebUser.password)
                .retry(3L)
                .flatMap { notificationSettings ->
                    io.reactivex.Single.fromCallable(Callable {
                        // applySettings runs before buildSettingsItems, so the kept settings and
                        // switch map already match the list by the time the view receives it.
                        applySettings(notificationSettings)
                        buildSettingsItems(notificationSettings)
                    })
                }
                .defaultThread()
                .subscribe({ items ->
                    view.dismissProgress()
                    view.showItems(items)
                }, ErrorConsumer<Unit>(view))
        disposables.add(disposable)
    }

    /**
     * Replaces the kept settings and rebuilds the switch map. A null device settings object or a
     * null flag counts as off; for example, emailEnabled null gives MAIL false.
     */
    private fun applySettings(notificationSettings: NotificationSettings) {
        settings = notificationSettings
        switchStates.clear()
        val filter = notificationSettings.deviceAndApplicationSettings
        switchStates.put(NotificationChannel.MAIL, if (filter?.emailEnabled != null) filter.emailEnabled!! else false)
        switchStates.put(NotificationChannel.MOBILE, if (filter?.mobilePushEnabled != null) filter.mobilePushEnabled!! else false)
        switchStates.put(NotificationChannel.SMS, if (filter?.smsEnabled != null) filter.smsEnabled!! else false)
        switchStates.put(NotificationChannel.WEB, if (filter?.webNotificationEnabled != null) filter.webNotificationEnabled!! else false)
    }

    fun setNotificationEnabled(checked: Boolean, notificationType: NotificationChannel) {
        val current = switchStates[notificationType];

        // Returns early when the switch already holds this value. A channel missing from the map
        // gives null, which equals neither true nor false, so the code goes on.
        if (current == checked)
            return


        // The map is updated before the request, so a second event with the same value is ignored
        // while the save is still running.
        switchStates.set(notificationType, checked);

        //SHow progress
        view.showProgress()

        // With no loaded settings, no request is made.
        settings?.let {
            //Send save request
            val disposable = interactor.saveNotificationPreference(it, notificationType, checked, tebUser.password)
                    .doOnSuccess(EmptyConsumer)
                    .flatMap { _ -> interactor.fetchNotificationSettings(tebUser.password).retry(3L).doOnSuccess({ notificationSettings -> applySettings(notificationSettings) }) }
                    .flatMap { notificationSettings -> io.reactivex.Single.fromCallable(Callable { buildSettingsItems(notificationSettings) }) }
                    .defaultThread()
                    .subscribe({ items ->
                        view.dismissProgress()
                        view.showItems(items)
                    }, ErrorConsumer<Unit>(view))
            disposables.add(disposable)
        }
    }

    /**
     * Builds one row per kept analyst, named by the analyst and checked when predefinedAnalysists
     * contains it. Returns an empty list when no analyst list is kept.
     */
    private fun buildAnalystItems(): List<NotificationSettingsDetailAdapterItem> {
        if (settings?.analysists == null)
            return ArrayList<NotificationSettingsDetailAdapterItem>()


        val list = ArrayList<NotificationSettingsDetailAdapterItem>(settings!!.analysists!!.size)
        settings?.analysists?.forEach {
            val name = it.name
            val checked = settings?.predefinedAnalysists?.contains(it) ?: false;

            list.add(NotificationSettingsDetailAdapterItem(name, checked, analysist = it));
        }

        return list;
    }

    /**
     * Builds one row per kept stock, labelled by its code and checked when predefinedStocks
     * contains it. Returns an empty list when no stocks are kept.
     */
    private fun buildStockItems(): List<NotificationSettingsDetailAdapterItem> {
        val stocks = settings?.stocks ?: return ArrayList()


        val list = ArrayList<NotificationSettingsDetailAdapterItem>(stocks.size)
        stocks.forEach {
            val code = it.code
            val checked = settings?.predefinedStocks?.contains(it) ?: false;

            list.add(NotificationSettingsDetailAdapterItem(code, checked, stock = it));
        }

        return list;
    }

    /**
     * Stocks and analysts use the kept list when it is non-empty and otherwise fetch that section
     * first. Any other category shows the four channel rows built from the given preferences. The
     * category's display name becomes the detail title.
     */
    fun handleCategorySelected(filter: NotificationPreferences) {
        when (filter.notificationCategory) {
            NotificationCategory.STOCKS -> {
                if (!settings?.stocks.isNullOrEmpty()) {
                    view.showDetail(buildStockItems(), filter.displayName, filter.notificationCategory)
                } else {
                    loadStockSelection(filter);
                }
            }

            NotificationCategory.ANALYSISTS -> {
                if (!settings?.analysists.isNullOrEmpty()) {
                    view.showDetail(buildAnalystItems(), filter.displayName, filter.notificationCategory)
                } else {
                    loadAnalystSelection(filter)
                }
            }
            else -> view.showDetail(buildPreferenceItems(filter), filter.displayName, filter.notificationCategory)
        }
    }

    /**
     * Fetches only the stock list section and stores it into the kept settings. If no settings are
     * kept, the fetched list is dropped and the detail opens with no rows.
     */
    private fun loadStockSelection(filter: NotificationPreferences) {
        view.showProgress()

        val disposable = interactor.fetchNotificationSettings(tebUser.password, SettingsSection.STOCK_LIST)
                .retry(3L)
                .doOnSuccess {
                    settings?.stocks = it.stocks
                }
                .defaultThread()
                .subscribe({
                    view.dismissProgress()
                    view.showDetail(buildStockItems(), filter.displayName, filter.notificationCategory)
                }, ErrorConsumer<Unit>(view))
        disposables.add(disposable)


    }

    /**
     * Works like loadStockSelection, but for the analyst list section.
     */
    private fun loadAnalystSelection(filter: NotificationPreferences) {
        view.showProgress()

        val disposable = interactor.fetchNotificationSettings(tebUser.password, SettingsSection.ANALYST_LIST)
                .retry(3L)
                .doOnSuccess { notificationSettings ->
                    settings?.analysists = notificationSettings.analysists
                }
                .defaultThread()
                .subscribe({
                    view.dismissProgress()
                    view.showDetail(buildAnalystItems(), filter.displayName, filter.notificationCategory)
                }, ErrorConsumer<Unit>(view))
        disposables.add(disposable)
    }


    /**
     * The list has 7 rows when every optional part is null (4 headers, the 2 filter rows and a
     * trailing header with empty text), and 20 when all parts are present. The channel switches
     * appear only when device settings exist, and each category row only when its settings are
     * non-null.
     */
    private fun buildSettingsItems(notificationSettings: NotificationSettings): List<NotificationSettingsAdapterItem<*>> {
        val list = ArrayList<NotificationSettingsAdapterItem<*>>()
        list.add(NotificationSettingsAdapterItem("Bilgilendirme Ayarları", ViewType.HEADER))

        val androidSettings = notificationSettings.deviceAndApplicationSettings
        if (androidSettings != null) {
            // The switches come in the order mobile, web, SMS, mail, the same order
            // buildPreferenceItems uses for detail rows.
            list.add(NotificationSettingsAdapterItem(NotificationSettingsSwitchItem(NotificationChannel.MOBILE, androidSettings.mobilePushEnabled), ViewType.CATEGORY_SWITCH))
            list.add(NotificationSettingsAdapterItem(NotificationSettingsSwitchItem(NotificationChannel.WEB, androidSettings.webNotificationEnabled), ViewType.CATEGORY_SWITCH))
            list.add(NotificationSettingsAdapterItem(NotificationSettingsSwitchItem(NotificationChannel.SMS, androidSettings.smsEnabled), ViewType.CATEGORY_SWITCH))
            list.add(NotificationSettingsAdapterItem(NotificationSettingsSwitchItem(NotificationChannel.MAIL, androidSettings.emailEnabled), ViewType.CATEGORY_SWITCH))
        }

        list.add(NotificationSettingsAdapterItem("İşlem/Portföy Bilgilendirme", ViewType.HEADER))
        if (notificationSettings.transactionCompletedNotification != null) {
            list.add(NotificationSettingsAdapterItem(notificationSettings.transactionCompletedNotification, ViewType.CATEGORY))
        }

        if (notificationSettings.priceInformationForPortfolio != null) {
            list.add(NotificationSettingsAdapterItem(notificationSettings.priceInformationForPortfolio, ViewType.CATEGORY))
        }

        if (notificationSettings.totalProfitLostInformation != null) {
            list.add(NotificationSettingsAdapterItem(notificationSettings.totalProfitLostInformation, ViewType.CATEGORY))
        }

        if (notificationSettings.sessionOpenCloseInformation != null) {
            list.add(NotificationSettingsAdapterItem(notificationSettings.sessionOpenCloseInformation, ViewType.CATEGORY))
        }
        if (notificationSettings.notification != null) {
            list.add(NotificationSettingsAdapterItem(notificationSettings.notification, ViewType.CATEGORY))
        }

        list.add(NotificationSettingsAdapterItem("Rapor/Kampanya Bilgilendirme", ViewType.HEADER))


        if (notificationSettings.reports != null) {
            list.add(NotificationSettingsAdapterItem(notificationSettings.reports, ViewType.CATEGORY))
        }

        if (notificationSettings.markets != null) {
            list.add(NotificationSettingsAdapterItem(notificationSettings.markets, ViewType.CATEGORY))
        }
        if (notificationSettings.recommendations != null) {
            list.add(NotificationSettingsAdapterItem(notificationSettings.recommendations, ViewType.CATEGORY))
        }
        if (notificationSettings.tebInvestmentPortfolio != null) {
            list.add(NotificationSettingsAdapterItem(notificationSettings.tebInvestmentPortfolio, ViewType.CATEGORY))
        }

        list.add(NotificationSettingsAdapterItem("Rapor Filtresi", ViewType.HEADER))

        // These two rows carry only a category and a display name. When handleCategorySelected
        // gets them back, STOCKS and ANALYSISTS never read the all-false flags.
        list.add(NotificationSettingsAdapterItem(NotificationPreferences(NotificationCategory.STOCKS, false, false, false, false, "Hisseler"), ViewType.CATEGORY))
        list.add(NotificationSettingsAdapterItem(NotificationPreferences(NotificationCategory.ANALYSISTS, false, false, false, false, "Analistler"), ViewType.CATEGORY))



        list.add(NotificationSettingsAdapterItem("", ViewType.HEADER))


        return list


    }

}
