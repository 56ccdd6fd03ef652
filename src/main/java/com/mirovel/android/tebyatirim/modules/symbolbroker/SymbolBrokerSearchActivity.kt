/*
 * Single-select symbol search that hands the chosen item back to its caller. The module permission
 * comes from the launch intent, and onSymbolAdded does nothing. onSymbolRemoved wraps the item
 * under EXTRAS_BROKER_SETUP_SYMBOL, sets RESULT_OK and finishes, which is the result
 * SymbolBrokerActivity reads.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import android.content.Context
import android.content.Intent
import app.storage.getParcelsExtra
import app.symbolsearch.view.SymbolSearchActivity
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem
import org.parceler.Parcels

internal class SymbolBrokerSearchActivity : SymbolSearchActivity() {

    override fun isMultiSelect(): Boolean = false

    /**
     * Null when the intent was started without this extra.
     */
    override fun getModulePermission(): ModulePermission? = getParcelsExtra<ModulePermission>("EXTRAS_MODULE_PERMISSION")

    override fun onSymbolAdded(symbolSearchItem: SymbolSearchItem) = Unit

    override fun onSymbolRemoved(symbolSearchItem: SymbolSearchItem) {
        // Wrapped with an explicit class so the caller can unwrap it as a SymbolSearchItem.
        val data = Intent().apply { putExtra("EXTRAS_BROKER_SETUP_SYMBOL", Parcels.wrap(SymbolSearchItem::class.java, symbolSearchItem)) }
        setResult(RESULT_OK, data)
        finish()
    }

    companion object Launcher {
        fun launch(context: Context, modulePermission: ModulePermission): Intent {
            return Intent(context, SymbolBrokerSearchActivity::class.java).apply {
                putExtra("EXTRAS_MODULE_PERMISSION", Parcels.wrap(modulePermission))
            }
        }
    }

}
