/*
 * Contract the presenter uses to drive the trade menu screen: the logout dialog, the account
 * spinner, the menu grid and navigation to the main screen, on top of SearchView.
 */
package trademenu

import app.gridmenu.GenericGridMenuItem
import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.modules.trademenu.model.TradeMenuEntity

/**
 * Portföy Modülü
 */
interface TradeMenuView : SearchView {

    fun showLogoutSuccess(message: String)

    fun setActiveAccountIndex(index:Int)

    fun openMainScreen()
    fun showAccounts(accounts: List<String>)
    fun showMenuItems(items: List<GenericGridMenuItem<TradeMenuEntity>>)
}
