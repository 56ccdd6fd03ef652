/*
 * Builds a new SymbolBrokerRepository from a lifecycle owner and symbol on each call, passing both
 * straight to its constructor.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.configuration.model.Symbol

class SymbolBrokerRxAdapterFactory {
    fun createRxAdapter(lifecycleOwner: LifecycleOwner, symbol: Symbol): SymbolBrokerRepository {
        return SymbolBrokerRepository(lifecycleOwner, symbol)
    }
}
