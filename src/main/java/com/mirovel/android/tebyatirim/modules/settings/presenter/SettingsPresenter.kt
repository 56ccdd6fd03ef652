/*
 * Drives the settings screen. populateView reads the stored account, price, validity, quantity and
 * confirmation choices, checks each against option lists built at construction, and pushes the
 * lists and selections into SettingsView. The public setters write back, but only values found
 * among the allowed options; quantities and flags are stored as given. Account choices are also
 * copied onto SessionState and stored with tebUser.password as the user key.
 */
package com.mirovel.android.tebyatirim.modules.settings.presenter

import com.mirovel.android.core.modulestrade.model.PriceType
import com.mirovel.android.tebyatirim.config.AppSettings
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import app.resources2.property.UserProperty
import app.storage.PreferenceStore

class SettingsPresenter(private val viewable: SettingsView,
                        private val persistentData: PreferenceStore,
                        private val futureTypeHelper: OrderTypeRepository,
                        private val tebUser: SessionState,
                        private val userProperty: UserProperty) {

    /**
     * The `as` cast throws ClassCastException if the injected UserProperty is not a
     * AppSettings.
     */
    private val tebUserProperty = (userProperty as AppSettings)
    /**
     * Built once from the login info as "customerNo-extraNo" strings, so accounts added later are
     * not seen here; getActiveViopAccounts, by contrast, rebuilds its list on every call.
     */
    private val accountNames: List<String> = tebUserProperty.loginUserInfo?.loginUserInfoList?.map { "${it.customerNo}-${it.extraNo}" }
            ?: emptyList()
    /**
     * The share price options are these three in this order, so last() is LAST_PRICE and first()
     * is BUY_PRICE.
     */
    private val shareDefultPriceList = listOf(PriceType.BUY_PRICE, PriceType.SELL_PRICE, PriceType.LAST_PRICE).map { it.value }
    private val shareCurrencyList = futureTypeHelper.getStockValidityTypes().map { it.name }
    /**
     * VIOP offers every PriceType whose value is non-empty; its first and last entries follow the
     * enum's declared order.
     */
    private val viopDefultPriceList = PriceType.values().map { it.value }.filter { it.isNotEmpty() }
    private val viopCurrencyList = futureTypeHelper.getViopValidityTypes().map { it.name }

    fun populateView() {
        // Both account reads pass tebUser.password as the user key, the same key the account
        // setters write with, so reads and writes line up only while that key is unchanged.
        val userAccount = persistentData.getString("ACTIVE_ACCOUNT", userKey = tebUser.password)
        val userViopAccount = persistentData.getString("ACTIVE_VIOP_ACCOUNT", userKey = tebUser.password)
        // A missing key yields the list's last entry, but a stored value no longer in the list is
        // replaced below by the first entry; for shares that means LAST_PRICE in one case and
        // BUY_PRICE in the other.
        val shareDefaultPrice = persistentData.getString("SHARE_DEFAULT_PRICE", shareDefultPriceList.last()) ?: ""
        val shareDefaultCurrency = persistentData.getString("SHARE_DEFAULT_CURRENCY", shareCurrencyList.first()) ?: ""
        val viopDefaultPrice = persistentData.getString("VIOP_DEFAULT_PRICE", viopDefultPriceList.last()) ?: ""
        val viopDefaultCurrency = persistentData.getString("VIOP_DEFAULT_CURRENCY", viopCurrencyList.first()) ?: ""
        val viopAccounts = getActiveViopAccounts()
        with(viewable) {
            setAccounts(accountNames)
            // With no VIOP accounts the view's list is cleared and no index is set; otherwise the
            // list is set before its index so the index refers to it.
            if (viopAccounts.isEmpty()) {
                clearViopAccounts()
            } else {
                setViopAccounts(viopAccounts)
                // An unknown or missing stored VIOP account selects index 0, the first VIOP
                // account.
                setViopAccountIndex(if (viopAccounts.contains(userViopAccount)) {
                    viopAccounts.indexOf(userViopAccount)
                } else {
                    0
                })
            }
            setAccountIndex(if (accountNames.contains(userAccount)) {
                accountNames.indexOf(userAccount)
            } else {
                0
            })
            setSharePrices(shareDefultPriceList)
            setShareDefaultPrice(if (shareDefultPriceList.contains(shareDefaultPrice)) {
                shareDefaultPrice
            } else {
                shareDefultPriceList.first()

            })
            setShareCurrencies(shareCurrencyList)
            setShareDefaultCurrency(if (shareCurrencyList.contains(shareDefaultCurrency)) {
                shareDefaultCurrency
            } else {
                shareCurrencyList.first()
            })
            setShareDefaultNumber(getShareDefaultNumber())
            setShareShowConfirmation(isShareShowConfirmation())
            setViopPrices(viopDefultPriceList)
            setViopDefaultPrice(if (viopDefultPriceList.contains(viopDefaultPrice)) {
                viopDefaultPrice
            } else {
                viopDefultPriceList.first()
            })
            setViopCurrencies(viopCurrencyList)
            setViopDefaultCurrency(if (viopCurrencyList.contains(viopDefaultCurrency)) {
                viopDefaultCurrency
            } else {
                viopCurrencyList.first()
            })
            setViopDefaultNumber(getViopDefaultNumber())
            setViopShowConfirmation(isViopShowConfirmation())
        }
    }

    private fun getShareDefaultNumber() = persistentData.getLong("SHARE_DEFAULT_NUMBER", 0)

    private fun isShareShowConfirmation() = persistentData.getBoolean("SHARE_SHOW_CONFIRMATION_SCREEN", true)

    private fun getViopDefaultNumber() = persistentData.getLong("VIOP_DEFAULT_NUMBER", 0)

    private fun getActiveViopAccounts() = tebUserProperty.loginUserInfo?.loginUserInfoList?.filter { it.isVIOPAccount }?.map { "${it.customerNo}-${it.extraNo}" }
            ?: emptyList()

    /**
     * Unlike the price and currency setters, the quantity and confirmation setters store any value
     * without checking it.
     */
    fun setShareDefaultNumber(number: Long) {
        persistentData.edit {
            putLong("SHARE_DEFAULT_NUMBER", number)
        }
    }

    fun setShareDefaultPrice(price: String) {
        // Values not in the option list are dropped silently, so this setter writes only listed
        // prices.
        if (shareDefultPriceList.contains(price)) {
            persistentData.edit {
                putString("SHARE_DEFAULT_PRICE", price)
            }
        }
    }

    fun setShareShowConfirmation(toShow: Boolean) {
        persistentData.edit {
            putBoolean("SHARE_SHOW_CONFIRMATION_SCREEN", toShow)
        }
    }

    fun setShareDefaultCurrency(currency: String) {
        if (shareCurrencyList.contains(currency)) {
            persistentData.edit {
                putString("SHARE_DEFAULT_CURRENCY", currency)
            }
        }
    }

    fun setViopDefaultNumber(number: Long) {
        persistentData.edit {
            putLong("VIOP_DEFAULT_NUMBER", number)
        }
    }

    fun setViopDefaultPrice(price: String) {
        if (viopDefultPriceList.contains(price)) {
            persistentData.edit {
                putString("VIOP_DEFAULT_PRICE", price)
            }
        }
    }

    /**
     * Only accounts from accountNames are accepted; any other string changes nothing.
     */
    fun setActiveAccount(account: String) {
        if (accountNames.contains(account)) {
            tebUser.symbolCode = account
            persistentData.edit {
                putString("ACTIVE_ACCOUNT", account, tebUser.password)
            }
            // Also select the VIOP account of the same customer, if there is one
            val currentCustomerNo = account.split("-").firstOrNull()
            val correspondingViopAccount = tebUserProperty.loginUserInfo?.loginUserInfoList?.firstOrNull {
                it.isVIOPAccount && it.customerNo == currentCustomerNo
            }
            correspondingViopAccount?.let {
                val viopAccount = "${it.customerNo}-${it.extraNo}"
                // setActiveViopAccount checks the account again before storing it, and then the
                // view is told which VIOP account is now selected.
                setActiveViopAccount(viopAccount)
                viewable.setSelectedAccount(viopAccount)
            }
        }
    }

    private fun isViopShowConfirmation() = persistentData.getBoolean("VIOP_SHOW_CONFIRMATION_SCREEN", true)

    fun setViopShowConfirmation(toShow: Boolean) {
        persistentData.edit { putBoolean("VIOP_SHOW_CONFIRMATION_SCREEN", toShow) }
    }

    fun setActiveViopAccount(account: String) {
        // The list is rebuilt from the current login info on each call, so this check follows any
        // change to that info.
        if (getActiveViopAccounts().contains(account)) {
            tebUser.fullSymbol = account
            persistentData.edit {
                putString("ACTIVE_VIOP_ACCOUNT", account, tebUser.password)
            }
        }
    }

    fun setViopDefaultCurrency(currency: String) {
        if (viopCurrencyList.contains(currency)) {
            persistentData.edit {
                putString("VIOP_DEFAULT_CURRENCY", currency)
            }
        }
    }

    companion object

}
