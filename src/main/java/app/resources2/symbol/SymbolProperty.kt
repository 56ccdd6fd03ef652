package app.resources2.symbol

import com.mirovel.android.core.configuration.model.Symbol
import java.util.concurrent.ConcurrentHashMap

/**
 * The symbols known to the app, keyed by symbol code. Filled from market data and read by code.
 */
class SymbolProperty {
    private val symbols = ConcurrentHashMap<String, Symbol>()

    /** Adds or replaces [symbol] under [code]. */
    fun putSymbol(code: String, symbol: Symbol) {
        symbols[code] = symbol
    }

    fun getSymbol(code: String?): Symbol? = code?.let { symbols[it] }

    fun getSymbols(): List<Symbol> = symbols.values.toList()

    fun clear() {
        symbols.clear()
    }
}
