/*
 * Contract the symbol detail screen implements, extending SearchView. It covers progress and
 * content state, alerts and errors, messages, module tabs with their permissions, and resets.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import app.resources2.type.MessageType
import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail

interface SymbolDetailActivityView : SearchView {

    override fun showProgress()

    fun hideProgress()

    fun hideContent()

    fun showContent()

    fun hideAlert()

    fun setSymbol(symbol: Symbol)

    fun showSymbolDetail(symbolDetail: SymbolDetail)

    fun showMessage(message: String)

    fun showSnackbar(message: String)

    fun updateTitle()

    fun loadSymbol(symbol: Symbol)

    fun refreshData()

    /**
     * Tabs, the symbol and four separate module permissions arrive together, so every module's
     * access is decided in one call.
     */
    fun showModules(tabs: List<SymbolDetailTab>,
                    symbol: Symbol,
                    eventPermission: ModulePermission,
                    fundamentalPermission: ModulePermission,
                    financialTablePermission: ModulePermission,
                    financialRatesPermission: ModulePermission)

    fun showAlert(title: String, message: String)

    fun finishLoading()

    fun showError()

    fun hideError()

    /**
     * Updates permissions for one symbol after modules are already shown.
     */
    fun updatePermissions(symbol: Symbol, permission: ModulePermission)

    fun showResult(type: MessageType, text: String)

    fun showNoData()

    fun showRetry()

    fun showWarning(error: String)

    fun clearData()

    fun resetView()
}
