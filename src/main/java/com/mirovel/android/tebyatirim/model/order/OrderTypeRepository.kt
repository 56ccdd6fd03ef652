/*
 * Turns the trade model definitions from userProperty into lists of stock and VIOP order and
 * validity types. Each getter walks the definitions in order. When an entry in the type's
 * predefined list has a sid equal to the definition id, that entry gets the definition's key, sid
 * and name and is reused. Otherwise a new object is built from the definition. A missing trade
 * model, type group or definitions list gives an empty result. Only the VIOP validity list is kept
 * between calls, and each lookup helper returns the first match from these lists.
 */
package com.mirovel.android.tebyatirim.model.order

import app.resources2.property.TradeUserProperty

class OrderTypeRepository(private val userProperty: TradeUserProperty) {

    /**
     * Holds the VIOP validity types after the first non-empty build. It stays empty when the trade
     * model yields no definitions, so the next call queries again.
     */
    private val viopValidityCache = mutableListOf<TebViopValidityType>()

    fun getStockOrderTypes(): List<TebStockOrderType> {
        val orderTypes = mutableListOf<TebStockOrderType>()
        userProperty.tradeModel()?.stockOrderTypes()?.definitions()?.forEach { trOrderType ->
            val currentType: TebStockOrderType? = TebStockOrderType.getAll().find { trOrderType.getId() == it.sid }

            currentType?.let {
                it.key = trOrderType.getKey()
                it.sid = trOrderType.getId()
                it.name = trOrderType.getName()
                orderTypes.add(it)
            } ?: kotlin.run {
                orderTypes.add(
                    TebStockOrderType(
                        trOrderType.getId(),
                        trOrderType.getName(),
                        trOrderType.getKey()
                    )
                )
            }
        }
        return orderTypes
    }

    fun getStockValidityTypes(): List<TebStockValidityType> {
        val validityTypes = mutableListOf<TebStockValidityType>()
        userProperty.tradeModel()?.stockValidityTypes()?.definitions()?.forEach { trStockValidityType ->

            val currentType: TebStockValidityType? = TebStockValidityType.list.find { trStockValidityType.getId() == it.sid }

            currentType?.let {
                it.key = trStockValidityType.getKey()
                it.sid = trStockValidityType.getId()
                it.name = trStockValidityType.getName()
                validityTypes.add(it)
            } ?: kotlin.run {
                validityTypes.add(
                    TebStockValidityType(
                        trStockValidityType.getId(),
                        trStockValidityType.getName(),
                        trStockValidityType.getKey()
                    )
                )
            }
        }
        return validityTypes
    }

    fun getViopOrderTypes(): List<TebViopOrderType> {
        val viopOrderTypes = mutableListOf<TebViopOrderType>()
        userProperty.tradeModel()?.viopOrderTypes()?.definitions()?.forEach { trViopOrderType ->

            val currentType: TebViopOrderType? = TebViopOrderType.list.find { trViopOrderType.getId() == it.sid }

            currentType?.let {
                it.key = trViopOrderType.getKey()
                it.sid = trViopOrderType.getId()
                it.name = trViopOrderType.getName()
                viopOrderTypes.add(it)
            } ?: kotlin.run {
                viopOrderTypes.add(
                    TebViopOrderType(
                        trViopOrderType.getId(),
                        trViopOrderType.getName(),
                        trViopOrderType.getKey()
                    )
                )
            }
        }
        return viopOrderTypes
    }

    fun getViopValidityTypes(): List<TebViopValidityType> {
        // Filled only once; later calls return the cached list
        if (viopValidityCache.isEmpty()) {
            userProperty.tradeModel()?.viopValidityTypes()?.definitions()?.forEach { trViopValidityType ->
                val currentType: TebViopValidityType? = TebViopValidityType.list.find { trViopValidityType.getId() == it.sid }

                currentType?.let {
                    it.key = trViopValidityType.getKey()
                    it.sid = trViopValidityType.getId()
                    it.name = trViopValidityType.getName()
                    viopValidityCache.add(it)
                } ?: kotlin.run {
                    viopValidityCache.add(
                        TebViopValidityType(
                            trViopValidityType.getId(),
                            trViopValidityType.getName(),
                            trViopValidityType.getKey()
                        )
                    )
                }
            }
        }
        // Returns the cache field itself, so every caller after the first build gets the same list
        // instance.
        return viopValidityCache
    }

    /**
     * The default comes from the type's own defaultType(), not from the trade model definitions.
     */
    fun defaultViopOrderType(): TebViopOrderType = TebViopOrderType.defaultType()

    fun defaultViopValidityType(): TebViopValidityType = TebViopValidityType.defaultType()

    /**
     * Rebuilds the whole stock order list on every call and returns the first entry with an equal
     * sid, or null when none matches.
     */
    fun findStockOrderTypeBySid(sid: String?): TebStockOrderType? {
        return getStockOrderTypes().find { it ->
            sid == it.sid
        }
    }

    /**
     * Matches on key rather than sid. It rebuilds the VIOP order list on each call and returns
     * null when nothing matches.
     */
    fun findViopOrderTypeByKey(key: String?): TebViopOrderType? {
        return getViopOrderTypes().find { it ->
            key == it.key
        }
    }

    /**
     * Searches the cached validity list, so after the first successful build, lookups don't query
     * the trade model again.
     */
    fun findViopValidityTypeByKey(key: String?): TebViopValidityType? {
        return getViopValidityTypes().find { it ->
            key == it.key
        }
    }


}
