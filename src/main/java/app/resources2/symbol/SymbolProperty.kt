package app.resources2.symbol

import com.mirovel.android.core.configuration.model.Group
import com.mirovel.android.core.configuration.model.Symbol
import org.json.JSONArray
import java.util.concurrent.ConcurrentHashMap

/**
 * The symbols known to the app, keyed by symbol code. Filled from the portal's symbol list
 * ([load]) and read by code. A code may carry a market suffix after a dot ("GARAN.E"); the part
 * before the dot is the base code.
 */
class SymbolProperty {
    private val symbols = ConcurrentHashMap<String, Symbol>()

    /** Adds or replaces [symbol] under [code]. */
    fun putSymbol(code: String, symbol: Symbol) {
        symbols[code] = symbol
    }

    /** Replaces the known symbols with the entries of the portal's symbol list. */
    fun load(array: JSONArray?) {
        if (array == null) return
        symbols.clear()
        for (i in 0 until array.length()) {
            val symbol = Symbol.createFromJSON(array.optJSONObject(i) ?: continue)
            if (!symbol.isEmpty) symbols[symbol.code] = symbol
        }
    }

    /** The symbol of exactly [code]; [Symbol.EMPTY] when it is not known. */
    fun getSymbol(code: String?): Symbol = code?.let { symbols[it] } ?: Symbol.EMPTY

    fun getSymbols(): List<Symbol> = symbols.values.toList()

    /** The known symbols of [group]. */
    fun getSymbols(group: Group): List<Symbol> = symbols.values.filter { it.groupId == group.id }

    /** The stock symbols: those of every group but the VIOP ones. */
    val primarySet: SymbolSet
        get() = SymbolSet(symbols.values.filter { !it.isViop })

    /** The VIOP (derivatives) symbols. */
    val secondarySet: SymbolSet
        get() = SymbolSet(symbols.values.filter { it.isViop })

    /** A part of the known symbols, as it was when asked for. */
    class SymbolSet(private val items: List<Symbol>) {
        fun getSymbols(): List<Symbol> = items
    }

    /**
     * The symbol of [code]: the exact code first, otherwise the first symbol (by code order) whose
     * base code is [code]; [Symbol.EMPTY] when none matches.
     */
    fun findSymbol(code: String?): Symbol {
        val key = code?.trim().orEmpty()
        if (key.isEmpty()) return Symbol.EMPTY
        return symbols[key] ?: symbols.values.filter { it.code.substringBefore('.') == key }.minByOrNull { it.code } ?: Symbol.EMPTY
    }

    /** The first of "[code].[suffix]" for [suffixes] in order that is known; null when none is. */
    fun findSymbolWithSuffixes(code: String?, suffixes: Array<String>): Symbol? {
        val key = code?.trim().orEmpty()
        if (key.isEmpty()) return null
        return suffixes.firstNotNullOfOrNull { symbols["$key.$it"] }
    }

    /**
     * A search over all codes for [text]: [findSymbol], then a symbol whose mobile, display, cloud
     * or serial code equals [text] (case ignored); [Symbol.EMPTY] when nothing matches.
     */
    fun searchSymbol(text: String?): Symbol {
        val key = text?.trim().orEmpty()
        if (key.isEmpty()) return Symbol.EMPTY
        return findSymbol(key).takeIf { !it.isEmpty } ?: symbols.values.firstOrNull {
            listOf(it.mobileCode, it.displayCode, it.cloudCode, it.serialCode).any { c -> c.equals(key, ignoreCase = true) }
        } ?: Symbol.EMPTY
    }

    fun clear() {
        symbols.clear()
    }

    /**
     * The symbol of a code named by a portal service (for example a news item's related stock):
     * the known symbol ([searchSymbol]), otherwise a symbol of that code alone. [cookie] is the
     * portal session the code came with; known symbols do not depend on it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun create(code: String?, cookie: String?): Symbol {
        val known = searchSymbol(code)
        if (!known.isEmpty) return known
        val key = code?.trim().orEmpty()
        return Symbol.create(key, key, key, 2, "", "", key, "")
    }
}
