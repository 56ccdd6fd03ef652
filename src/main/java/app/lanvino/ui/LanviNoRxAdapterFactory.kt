/*
 * Builds a LanviNoRxAdapter from a symbol and module permission, giving callers one place to
 * obtain adapters.
 */
package app.lanvino.ui

import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.Symbol

class LanviNoRxAdapterFactory {

    fun createLanviNoRxAdapter(symbol: Symbol,
                                     modulePermission: ModulePermission): LanviNoRxAdapter {
        return LanviNoRxAdapter(symbol, modulePermission)
    }

}
