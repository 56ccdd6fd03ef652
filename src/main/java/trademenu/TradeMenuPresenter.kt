/*
 * Supplies the trade menu screen with its account list and seven tiles, and handles account
 * switching and logout. Account labels are built once, at construction, from the login info as
 * "customerNo-extraNo". onViewReady pushes the accounts and the selected index, then builds the
 * menu. selectAccount writes the choice to the session and the preference store, and also looks up
 * the same customer's VIOP account for fullSymbol. login sends the logout request and shows the
 * result, and logout clears the session and navigates away.
 */
package trademenu

import app.gridmenu.GenericGridMenuItem
import app.resources2.property.UserProperty
import app.storage.PreferenceStore
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.AppSettings
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages.describeThrowable
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import com.mirovel.android.tebyatirim.modules.trademenu.model.TradeMenuEntity
import com.mirovel.android.tebyatirim.uikit.StatusType
import javax.inject.Inject

class TradeMenuPresenter @Inject constructor(
    private val view: TradeMenuView,
    private val user: SessionState,
    private val persistentData: PreferenceStore,
    private val loginInteractor: LoginInteractor,
    userProperty: UserProperty
) {

    /**
     * The injected UserProperty must be an AppSettings; otherwise the cast throws during
     * construction.
     */
    private val userProperty = userProperty as AppSettings

    private val menuItems = mutableListOf<TradeMenuEntity>()
    /**
     * If the login info or its list is null, the list is empty, and no account can be selected.
     */
    private val accountNames = this.userProperty.loginUserInfo?.loginUserInfoList?.map { "${it.customerNo}-${it.extraNo}" } ?: arrayListOf() // Aktif hesaplar listesi


    /**
     * Rebuilds the seven entries from scratch on each call.
     */
    private fun buildMenu() {
        menuItems.clear()

        menuItems.add(TradeMenuEntity("Varlıklarım", 0))
        menuItems.add(TradeMenuEntity("Emirlerim", 0))
        menuItems.add(TradeMenuEntity("Hisse Al-Sat", 0))                         // Hisse Al Sat
        menuItems.add(TradeMenuEntity("VIOP Al-Sat", 0))                          // VIOP Al Sat
        menuItems.add(TradeMenuEntity("Varant Al-Sat", 0))                        // Varant Al Sat
        menuItems.add(TradeMenuEntity("Park Emirler", 0))                         // Park Emirler
        menuItems.add(TradeMenuEntity("Geçmiş İşlemler", 0))


        // Menü Listesi
        view.showMenuItems(menuItems.map {
            // The icon is chosen by the same title strings. An unmatched title gets 0. The entity
            // itself is passed along with the title.
            GenericGridMenuItem(
                it.title,
                when (it.title) {
                    "Varlıklarım" -> R.drawable.icon_portfoy_varliklarim
                    "Hisse Al-Sat" -> R.drawable.icon_portfoy_hisse
                    "VIOP Al-Sat" -> R.drawable.icon_portfoy_viop
                    "Varant Al-Sat" -> R.drawable.icon_portfoy_varant_al_sat

                    "Emirlerim" -> R.drawable.icon_portfoy_gunluk_islemler
                    "Park Emirler" -> R.drawable.icon_portfoy_park_emirler

                    "Geçmiş İşlemler" -> R.drawable.icon_portfoy_gecmis_islemler
                    "Hesap İşlemleri" -> R.drawable.icon_portfoy_hesap_islemleri

                    else -> 0
                },
                it,
                false

                )
        })

    }

    fun onViewReady() {

        // Aktif Hesap Listesi
        val activeAccount = user.symbolCode // Seçili hesap
        view.showAccounts(accounts = accountNames)
        // For example, with accounts ["111-1", "111-2"] and symbolCode "111-2", the index is 1. An
        // unknown or null code selects 0, even when the list is empty.
        view.setActiveAccountIndex(if (accountNames.contains(activeAccount)) accountNames.indexOf(activeAccount) else 0)

        // Menü listesi
        buildMenu()
    }

    /**
     * Seçilen aktif hesap bilgisini ayarlar.
     */
    fun selectAccount(activeAccount: String) {
        // Labels not built from the login info are ignored, so the session is not changed.
        if (accountNames.contains(activeAccount)) {
            user.symbolCode = activeAccount                             // Seçilen hesap bilgisinin sesssion bilgisine kaydı
            // The choice is also saved under the key ACTIVE_ACCOUNT, with the session password as
            // an extra argument.
            persistentData.edit { putString("ACTIVE_ACCOUNT", activeAccount, user.password) }

            // This is the customer-number part, the text before the first '-'.
            val seperator = activeAccount.split("-").firstOrNull() ?: return // 1234567-1234

            // Only the first VIOP entry of that customer is used. If there is none, fullSymbol
            // keeps its earlier value.
            val fullAccountNumber = userProperty.loginUserInfo?.loginUserInfoList?.firstOrNull {
                it.isVIOPAccount && it.customerNo == seperator // İlk arama ile güncel aktif hesap bilgisine ait VIOP hesabı bulunur
            }?.run {
                "$customerNo-$extraNo"
            }

            fullAccountNumber?.let {
                user.fullSymbol = it
            }

        }
    }

    fun login() {

        // Progress is dismissed in both the success and the error callback.
        view.showProgress()

        // The request uses the session's current password and token.
        loginInteractor.logout(user.password, user.token)
            .subscribeDefaultThread()
            .subscribe({ item ->
                if (item.result == true)
                    // Only a result of exactly true counts as success; false or null shows an info
                    // message instead. A null message becomes an empty string.
                    view.showLogoutSuccess(item.message ?: "")
                else {
                    view.showMessage(item.message ?: "", statusType = StatusType.INFO)
                }
                view.dismissProgress()
            }, {
                // Request errors are turned into a user message with describeThrowable.
                view.showMessage(describeThrowable(it), statusType = StatusType.ERROR)
                view.dismissProgress()
            })
    }

    /**
     * This is reached from the logout success dialog. The session is cleared before the main
     * screen opens.
     */
    fun logout() {
        user.clear()
        view.openMainScreen()
    }
}
