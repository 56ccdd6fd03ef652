/*
 * Lists the calls SettingsPresenter makes to fill the settings screen: option lists come through
 * the plural setters, and selections come through the default, index and flag setters, which
 * populateView calls after the matching list.
 */
package com.mirovel.android.tebyatirim.modules.settings.presenter

import app.symbolsearch.contract.SearchView

interface SettingsView : SearchView {

    fun setAccounts(accounts: List<String>)

    fun setViopAccounts(accounts: List<String>)

    fun setViopCurrencies(currencies: List<String>)

    fun setShareCurrencies(currencies: List<String>)

    fun setViopPrices(prices: List<String>)

    fun setSharePrices(prices: List<String>)

    fun setShareDefaultNumber(number: Long)

    fun setShareDefaultPrice(price: String)

    fun setShareShowConfirmation(toShow: Boolean)

    fun setShareDefaultCurrency(currency: String)

    fun setViopDefaultNumber(number: Long)

    fun setViopDefaultPrice(price: String)

    fun setAccountIndex(index: Int)

    fun setViopAccountIndex(index: Int)

    /**
     * Called from setActiveAccount with the VIOP account chosen to match a newly selected share
     * account.
     */
    fun setSelectedAccount(account: String)

    fun setViopShowConfirmation(toShow: Boolean)

    fun setViopDefaultCurrency(currency: String)

    fun clearViopAccounts()

}
