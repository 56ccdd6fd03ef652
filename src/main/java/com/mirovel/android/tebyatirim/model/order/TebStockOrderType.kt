package com.mirovel.android.tebyatirim.model.order

/**
 * Each type carries a sid, a display name and a key. The key is the same code that findByServerKey
 * accepts.
 */
class TebStockOrderType{

    var sid: String
    var name: String
    var key: String

    constructor(sid: String, name: String, key: String) {
        this.sid = sid
        this.name = name
        this.key = key
    }

    // two order types are equal when their sids match
    override fun equals(other: Any?): Boolean {
        return  (other is TebStockOrderType && other.sid == this.sid) || super.equals(other)
    }

    override fun hashCode(): Int = sid.hashCode()

    companion object {

        private val LMT = TebStockOrderType("LMT", "Limit", "2")
        private val PYS = TebStockOrderType("PYS", "Piyasa", "1")
        private val PYSLMT = TebStockOrderType("PYSLMT", "Piyasadan Limite", "K")
        /**
         * getAll returns this order: LMT, PYS, PYSLMT. The finds return the first match in this
         * order.
         */
        private val list = listOf(LMT, PYS, PYSLMT)

        fun getLimit(): TebStockOrderType {
            return LMT
        }

        fun getAll(): List<TebStockOrderType> {
            return list
        }


        fun getMarket(): TebStockOrderType {
            return PYS
        }

        fun getMarketToLimit(): TebStockOrderType {
            return PYSLMT
        }

        /** The short names the chain-order screens use for the three types. */
        fun limit(): TebStockOrderType = getLimit()

        fun market(): TebStockOrderType = getMarket()

        fun marketToLimit(): TebStockOrderType = getMarketToLimit()

        /** A chain row keeps its stock order type by sid ("LMT", "PYS", "PYSLMT"). */
        fun fromOrderTypeId(id: String): TebStockOrderType? = findBySid(id)

        /**
         * Returns null when no sid matches. The match is exact and case-sensitive.
         */
        fun findBySid(id: String): TebStockOrderType? {
            return getAll().find { it.sid == id }
        }

        fun findByKey(key: String): TebStockOrderType? {
            return getAll().find { it.key == key }
        }

        // maps the order type code sent by the server to its type
        fun findByServerKey(serverKey: String): TebStockOrderType? {
            // Each accepted code equals that type's key, so the result matches findByKey for "1",
            // "2" and "K". Any other code gives null.
            return when (serverKey) {
                "1" -> TebStockOrderType.getMarket()
                "2" -> TebStockOrderType.getLimit()
                "K" -> TebStockOrderType.getMarketToLimit()
                else -> null
            }
        }
    }

}
