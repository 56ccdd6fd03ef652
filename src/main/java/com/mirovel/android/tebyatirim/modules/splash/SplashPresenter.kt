/*
 * Runs the splash screen's startup flow by driving an AppInitializeHelper, which is built over a
 * TradeAppConfigInitializer that receives this presenter. Its callbacks turn into dialogs or
 * messages on the SplashModule view. A dialog, link or dismissal callback with nothing to show
 * falls through to proceed(). That method fills in a default user, asks the OrderTypeRepository
 * for order and validity types, and clears the helper. It then opens onboarding on the first run
 * and the main screen after that. Error callbacks map a response status to a string resource and
 * differ only in which view method shows it.
 */
package com.mirovel.android.tebyatirim.modules.splash

import com.mirovel.android.core.configuration.model.ForceUpdateInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ResourceProvider
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import app.core.common.base.ui.splash.presenter.AppInitializeHelper
import app.resources2.modules.news.core.BasePresenter
import app.resources2.service.request.ResponseStatus
import app.resources2.common.network.model.ErrorResponse
import app.resources2.logging.Logger
import app.resources2.store.TradeProperty
import app.resources2.property.TradeUserProperty
import app.storage.PreferenceStore
import app.trade.config.TradeAppConfigInitializer

class SplashPresenter(private val view: SplashModule,
                      private val sessionState: SessionState,
                      private val tradeProperty: TradeProperty,
                      private val tradeUserProperty: TradeUserProperty,
                      private val orderTypeRepository: OrderTypeRepository,
                      private val resourceProvider: ResourceProvider,
                      private val preferenceStore: PreferenceStore
) : BasePresenter() {

    /**
     * Created when the presenter is constructed and typed as nullable because proceed() sets it to
     * null.
     */
    private var appInitializeHelper: AppInitializeHelper? = AppInitializeHelper.create(TradeAppConfigInitializer(this))

    fun proceed() {
        // Sets the user from the default only when no user is set, so an existing user is never
        // replaced; with no default, nothing changes.
        if (tradeUserProperty.user == null && tradeProperty.defaultUser != null) {
            tradeUserProperty.user = tradeProperty.defaultUser
        }

        //init misc things
        orderTypeRepository.getStockOrderTypes()

        //init misc things
        orderTypeRepository.getViopOrderTypes()

        //init misc things
        orderTypeRepository.getStockValidityTypes()

        //init misc things
        orderTypeRepository.getViopValidityTypes()

        // From here on, startInit, stopInit, restart and onSessionReset throw on the !!
        // because the helper is null.
        appInitializeHelper = null
        // The flag is written before onboarding opens, so only the first proceed() that finds it
        // unset shows onboarding, and every later call opens main.
        if (preferenceStore.getBoolean("IS_ONBOARDING_SHOWED")) {
            view.openMain()
        } else {
            preferenceStore.edit {
                putBoolean("IS_ONBOARDING_SHOWED", true)
            }
            view.openOnboarding()
        }
    }

    /**
     * Passes the kill request straight to the view.
     */
    override fun onKillRequested() {
        view.killApp()
    }

    /**
     * Starting the presenter goes directly to proceed().
     */
    override fun onStart() {
        proceed()
    }

    fun startInit() {
        appInitializeHelper!!.start()
    }

    fun stopInit() {
        appInitializeHelper!!.stop()
    }

    fun restart() {
        appInitializeHelper!!.restart()
    }

    /**
     * Clears session state before restarting the helper; when the helper reports that it needs a
     * reset, its trade config is disabled and only then is start() called on the same helper.
     */
    fun onSessionReset() {
        sessionState.clear()
        appInitializeHelper!!.apply {
            if (needsReset()) {
                getTradeConfig().isEnabled = false
            }
        }.start()

    }

    /**
     * A null message means there is nothing to show, so startup goes on through proceed().
     * Otherwise retry picks the retry or the finish dialog, and a null button label becomes
     * "Tamam". A view error is logged and not rethrown, so the flow stops there and proceed() is
     * not called.
     */
    override fun onDialogRequest(message: String?, buttonText: String?, retry: Boolean) {
        message?.let {
            if (retry) {
                try {
                    view.showRetryDialog(it, buttonText ?: "Tamam")
                } catch (e: Throwable) {
                    Logger.error(e)
                }
            } else {
                try {
                    view.showFinishDialog(it, buttonText ?: "Tamam")
                } catch (e: Throwable) {
                    Logger.error(e)
                }
            }

        } ?: return proceed()
    }

    /**
     * Picks a string resource by status: both connection failures share one string, server and
     * parse failures each have their own, and a null error or any other status gets the generic
     * text. For example, FAIL_NOT_CONNECTED shows the connection message.
     */
    override fun onError(error: ErrorResponse?) {
        val message = when (error?.status) {
            ResponseStatus.FAIL_CONNECTION,
            ResponseStatus.FAIL_NOT_CONNECTED -> {
                resourceProvider.getString(R.string.Baglantida_bir_sorun_olustu_Lutfen_tekar_deneyiniz_)
            }
            ResponseStatus.FAIL_SERVER -> resourceProvider.getString(R.string.Sunucudan_veri_alinamadi____)
            ResponseStatus.FAIL_PARSE -> resourceProvider.getString(R.string.Veri_isleme_sirasinda_bir_hata____)
            else -> resourceProvider.getString(R.string.Bir_hata_olustu__Lutfen_tekrar___)
        }

        view.showMessage(message)
    }

    /**
     * The negative label defaults to "Kapat" when killOnClose is set and to "Devam" otherwise.
     */
    override fun onLinkRequest(message: String?, link: String?, negative: String?, positive: String?, killOnClose: Boolean) {
        // With no message or no link, no dialog is shown and startup continues.
        if (message == null || link == null) {
            proceed()
        } else {
            // The positive label always defaults to "Tamam", and killOnClose decides which
            // overload is used.
            if (!killOnClose)
                view.showLinkDialog(message, link, positive ?: "Tamam", negative ?: "Devam", false)
            else
                view.showLinkDialog(message, link, positive ?: "Tamam", negative ?: "Kapat")
        }
    }

    /**
     * Any dismissal continues startup, whatever the message was.
     */
    override fun onMessageDismissed(message: String?) {
        proceed()
    }

    /**
     * A forced update uses the four-argument showLinkDialog overload, whose close button kills the
     * app, and an optional one uses the five-argument overload, whose button continues.
     */
    override fun onForceUpdate(info: ForceUpdateInfo) {

        // Unlike onLinkRequest, this has no null check, so message and storeLink are passed as
        // they are.
        if (!info.isForceUpdate)
            view.showLinkDialog(info.message, info.storeLink, info.positiveText
                    ?: "Tamam", info.negativeText ?: "Devam", false)
        else
            view.showLinkDialog(info.message, info.storeLink, info.positiveText
                    ?: "Tamam", info.negativeText ?: "Kapat")
    }

    /**
     * Uses the same status-to-string mapping as onError, but the result goes to showFailure
     * instead of showMessage.
     */
    override fun onFailure(error: ErrorResponse?) {
        val message = when (error?.status) {
            ResponseStatus.FAIL_CONNECTION,
            ResponseStatus.FAIL_NOT_CONNECTED -> {
                resourceProvider.getString(R.string.Baglantida_bir_sorun_olustu_Lutfen_tekar_deneyiniz_)
            }
            ResponseStatus.FAIL_SERVER -> resourceProvider.getString(R.string.Sunucudan_veri_alinamadi____)
            ResponseStatus.FAIL_PARSE -> resourceProvider.getString(R.string.Veri_isleme_sirasinda_bir_hata____)
            else -> resourceProvider.getString(R.string.Bir_hata_olustu__Lutfen_tekrar___)
        }

        view.showFailure(message)
    }
}
