/*
 * Screen contract for a broker tab: progress, messages and a list of rows.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

interface SymbolBrokerTabView {

    fun showMessage(message: String)

    fun showProgress()

    fun showItems(items: List<SymbolBrokerAdapterItem>)

    fun hideProgress()

}
