/*
 * Holds one portfolio position and the display strings derived from it. Construction formats the
 * raw dataMap into dataMapDisplay, choosing keys and decimal places by column name and
 * portfolioType. updateFromSymbol then overwrites entries in that same mutable map with values
 * computed from a live price, so the display reflects the most recent call. getData reads raw
 * values and getDataDisplay reads the formatted ones, while getDetailList builds name/value rows
 * from field definitions over the raw map.
 */
package com.mirovel.android.tebyatirim.modules.trademenu.model

import app.resources2.type.MessageType
import app.resources2.model.number.FNumber
import app.storage.formatNumber
import app.storage.isNullOrZeroOrNaN
import app.storage.parseDoubleOrDefault
import app.ui.helpers.isEmptyOrNullText
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.utilities.model.NameValue

/**
 * Generated equals, hashCode and copy use only the constructor properties, so changes made by
 * updateFromSymbol do not affect equality, and copy rebuilds dataMapDisplay from dataMap.
 */
data class TebPortfolioItem(
    val customerNo: String,
    val product: String,
    val movable: String,
    val stock: Double,
    val blocage: String,
    val transactionStock: Double,
    val cost: Double,
    val price: String,
    val amount: Double,
    val change: String,
    val color: Int,
    val symbol: Symbol,
    val portfolioType: TradeMenuType?,
    val dataMap: Map<String, String>
) {
    /**
     * Computed once at construction, after portfolioType is set; its type is a MutableMap so
     * updateFromSymbol can write into it later.
     */
    val dataMapDisplay = toFormattedMap(dataMap)

    // Builds display strings for the known portfolio columns; unknown columns are copied as they are.
    private fun toFormattedMap(map: Map<String, String>): MutableMap<String, String> {
        val formattedMap = mutableMapOf<String, String>()
        // Values that do not parse as a Double become an empty string rather than an error.
        map.entries.forEach { entry ->
            when (entry.key) {
                "Maliyet" -> {
                    // For a portfolioType outside these four, or null, the "Maliyet" entry is left
                    // out of the display map entirely.
                    if (TradeMenuType.STOCK == portfolioType) {
                        formattedMap[entry.key] =
                            entry.value.toDoubleOrNull()?.formatNumber(2) ?: ""
                    } else if (TradeMenuType.VIOP == portfolioType) {
                        formattedMap[entry.key] =
                            entry.value.toDoubleOrNull()?.formatNumber(2) ?: ""
                    } else if (TradeMenuType.FUND == portfolioType) {
                        formattedMap[entry.key] =
                            entry.value.toDoubleOrNull()?.formatNumber(2) ?: ""
                    } else if (TradeMenuType.BORROWINGTOOLS == portfolioType) {
                        formattedMap[entry.key] =
                            entry.value.toDoubleOrNull()?.formatNumber(2) ?: ""
                    }
                }

                "IslemStogu" -> {
                    formattedMap[entry.key] = entry.value.toDoubleOrNull()?.formatNumber(0) ?: ""
                }

                "Adet" -> {
                    formattedMap[entry.key] = entry.value.toDoubleOrNull()?.formatNumber(4) ?: ""
                }

                "Stok" -> {
                    formattedMap[entry.key] =
                        entry.value.toDoubleOrNull()?.formatNumber(2) ?: ""
                }

                "Blokaj" -> {
                    formattedMap[entry.key] = entry.value.toDoubleOrNull()?.formatNumber(0) ?: ""
                }

                "Fiyat" -> {
                    // STOCK, VIOP and BORROWINGTOOLS move the value to "frksFiyat" while FUND
                    // keeps the original key; any other type drops the entry.
                    if (TradeMenuType.STOCK == portfolioType) {
                        formattedMap["frksFiyat"] = entry.value.toDoubleOrNull()?.formatNumber(2) ?: ""
                    } else if (TradeMenuType.VIOP == portfolioType) {
                        formattedMap["frksFiyat"] = entry.value.toDoubleOrNull()?.formatNumber(2) ?: ""
                    } else if (TradeMenuType.FUND == portfolioType) {
                        formattedMap[entry.key] = entry.value.toDoubleOrNull()?.formatNumber(2) ?: ""
                    } else if (TradeMenuType.BORROWINGTOOLS == portfolioType) {
                        formattedMap["frksFiyat"] = entry.value.toDoubleOrNull()?.formatNumber(2) ?: ""
                    }
                }

                "Tutar" -> {
                    formattedMap[entry.key] = entry.value.toDoubleOrNull()?.formatNumber(2) ?: ""
                }

                "KarZarar" -> {
                    // This value is stored under a new key for every type, and the original
                    // "KarZarar" key is not kept.
                    formattedMap["frksKarZarar"] =
                        entry.value.toDoubleOrNull()?.formatNumber(2) ?: ""
                }

                else -> {
                    // Columns not listed above keep their raw text unformatted.
                    formattedMap[entry.key] = entry.value
                }
            }
        }
        return formattedMap
    }

    fun getDisplayCode(): String {
        return movable
    }

    fun getDisplayDescription(): String {
        return ""
    }

    fun updateFromSymbol(
        symbolLastPrice: SymbolLastPriceObject?,
        currencyList: List<SymbolDataItem>
    ) {
        // There are three paths: a price object with a usable las, a price object whose las is
        // null, zero or NaN, and no price object at all.
        if (symbolLastPrice != null) {
            if (!symbolLastPrice.las.isNullOrZeroOrNaN()) {
                val lastPrice = symbolLastPrice.las ?: 0.0
                // A missing multiplier counts as 1.0, and dovizKur stays 1.0 unless the VIOP
                // branch finds a matching rate.
                val multiplier = symbolLastPrice.multiplier ?: 1.0
                var dovizKur = 1.0
                if (TradeMenuType.STOCK == portfolioType) {

                    // A movable that contains ".M" shows "0,00" instead of the live price.
                    dataMapDisplay["frksFiyat"] = if (movable.isEmptyOrNullText().not() && movable.contains(
                            ".M"
                        )
                    ) {
                        "0,00"
                    } else {
                        lastPrice.formatNumber(2)
                    }
                    // Percentage gain over cost, e.g. cost 10 and last price 12 give ((12 - 10) /
                    // 10) * 100 = 20.
                    dataMapDisplay["frksKarZararYuzde"] =
                        if (cost.isNullOrZeroOrNaN() || lastPrice.isNullOrZeroOrNaN()) "0,00" else (((lastPrice - cost) / cost) * 100).formatNumber(2)
                    // Absolute gain over the whole holding, e.g. (12 - 10) * 100 units = 200.
                    dataMapDisplay["frksKarZarar"] = ((lastPrice - cost) * stock).formatNumber(2)
                    dataMapDisplay["frksTDeger"] = (stock * lastPrice).formatNumber(2)
                    dataMapDisplay["PozBuyuklugu"] = (stock * lastPrice).formatNumber(2)
                }
                if (TradeMenuType.VIOP == portfolioType) {
                    // An empty result from getDovizCinsi (TRY or no currency) skips the lookup, so
                    // the result stays in the unconverted price.
                    val cc = getDovizCinsi().ifEmpty { null }
                    if (cc != null) {
                        // The rate is the "las" value of the entry whose mobileCode is the
                        // currency followed by "/TRL", e.g. "USD/TRL".
                        val matchedItem = currencyList.firstOrNull {
                            it.mobileCode == "$cc/TRL"
                        }
                        if (matchedItem != null) matchedItem.getData("las")?.let {
                            dovizKur = FNumber.parse(it).doubleValue()
                        }
                    }

                    // E.g. last 105, cost 100, stock 2, multiplier 10, rate 30 gives 5 * 2 * 10 *
                    // 30 = 3000.
                    dataMapDisplay["frksKarZarar"] =
                        if (cost.isNullOrZeroOrNaN() || lastPrice.isNullOrZeroOrNaN()) {
                            "0,00"
                        } else {
                            ((lastPrice - cost) * stock * multiplier * dovizKur).formatNumber(2)
                        }
                    dataMapDisplay["frksFiyat"] =
                        lastPrice.formatNumber(symbolLastPrice.digitCount)
                    // A non-negative stock is shown as "U" and a negative one as "K".
                    dataMapDisplay["frksUK"] = if (stock >= 0) "U" else "K"
                    dataMapDisplay["frksOGU"] = symbolLastPrice.pc.formatNumber(2)
                    dataMapDisplay["frksPozBuyuklugu"] =
                        (multiplier * lastPrice * stock).formatNumber(2)
                }
                if (TradeMenuType.BORROWINGTOOLS == portfolioType) {
                    if (symbolLastPrice.las.isNullOrZeroOrNaN().not()) {
                        // Decimal places come from the price object's digitCount, not a fixed 2.
                        dataMapDisplay["frksFiyat"] = String.format(
                            lastPrice.formatNumber(
                                symbolLastPrice.digitCount
                            ), symbolLastPrice.digitCount
                        )
                    }
                }

            } else {
                // Without a usable last price, STOCK and VIOP figures are reset to "0,00", while
                // "frksFiyat" keeps whatever it already held.
                if (TradeMenuType.STOCK == portfolioType) {
                    dataMapDisplay["frksKarZararYuzde"] = "0,00"
                    dataMapDisplay["frksKarZarar"] = "0,00"
                    dataMapDisplay["frksTDeger"] = "0,00"
                    dataMapDisplay["PozBuyuklugu"] = "0,00"
                }
                if (TradeMenuType.VIOP == portfolioType) {
                    dataMapDisplay["frksKarZararYuzde"] = "0,00"
                    dataMapDisplay["frksUK"] = if (stock >= 0) "U" else "K"
                    dataMapDisplay["frksOGU"] =
                        symbolLastPrice.pc.formatNumber(symbolLastPrice.digitCount)
                    dataMapDisplay["frksPozBuyuklugu"] = "0,00"
                }
            }
        } else {
            // Without any price object, only BORROWINGTOOLS changes, and only when price is empty
            // or parses to null, zero or NaN; cost is then shown as the price.
            if (TradeMenuType.BORROWINGTOOLS == portfolioType) {
                if (price.isEmptyOrNullText() || price.parseDoubleOrDefault()
                        .isNullOrZeroOrNaN()
                ) {
                    dataMapDisplay["frksFiyat"] = cost.formatNumber(2)
                }
            }
        }
    }

    // Normalizes some currency codes; "TRY" and a missing value give an empty string.
    fun getDovizCinsi() = dataMap["DovizCinsi"]?.takeIf { it != "TRY" }?.let {
        // Comparison is case-insensitive, so "EuroTRY" maps to "EUR", while unlisted codes keep
        // their original case.
        when {
            it.lowercase() == "eurotry" -> "EUR"
            it.lowercase() == "bef" -> "EUR"
            it.lowercase() == "usdk" -> "USD"
            else -> it
        }
    } ?: ""

    /**
     * Live price data read by updateFromSymbol; las, multiplier and pc may be null, and digitCount
     * sets decimal places for some VIOP and BORROWINGTOOLS values.
     */
    data class SymbolLastPriceObject(
        val domain: String,
        val multiplier: Double?,
        val tke: String,
        val las: Double?,
        val pc: Double?,
        val digitCount: Int
    )

    val gainLossDirection: MessageType
        get() = MessageType.NEUTRAL

    fun getSerialCode(): String = symbol.serialCode

    fun getDetailList(fieldDefinitionList: List<FieldDefinition>): List<NameValue> {
        val result = mutableListOf<NameValue>()
        fieldDefinitionList.forEach { f ->

            when (f.type) {
                // NUMBER fields are parsed with FNumber and shown with the definition's dco digit
                // count; every other field type copies the raw value, which is null when the key
                // is absent.
                FieldDefinition.FieldType.NUMBER -> {
                    val nv: NameValue =
                        FNumber.parse(dataMap[f.key]).apply { setDigitCount(f.dco) }
                            .let { NameValue.create(f.name, it.toString()) }
                    result.add(nv)
                }

                else -> {
                    var value = dataMap[f.key]
                    result.add(NameValue.create(f.name, value))

                }
            }
        }
        return result
    }

    /**
     * getData returns unformatted values, while getDataDisplay returns formatted ones that
     * updateFromSymbol may have overwritten.
     */
    fun getData(key: String) = dataMap[key]
    fun getDataDisplay(key: String) = dataMapDisplay[key]

    companion object {
        /**
         * empty returns this same instance every time, so a change made through its mutable
         * dataMapDisplay is seen by every holder of it.
         */
        private val EMPTY: TebPortfolioItem =
            TebPortfolioItem("", "", "", 0.0, "", 0.0, 0.0, "", 0.0, "", 0, Symbol.EMPTY, null, mutableMapOf())

        val empty: TebPortfolioItem
            get() = EMPTY

    }
}
