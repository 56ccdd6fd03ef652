/*
 * Lists the Viop order types as shared companion instances with a sid, display name and key, and
 * finds one by key; equality and hashing go by sid alone.
 */
package com.mirovel.android.tebyatirim.model.order

class TebViopOrderType(var sid: String, var name: String, var key: String) {

    companion object {
        val LMT = TebViopOrderType("LMT", "Limit", "LMT")
        val PYS = TebViopOrderType("PYS", "Piyasa", "PYS")
        val PYSLMT = TebViopOrderType("PYSLMT", "Piyasadan Limite", "PYL")
        val list = listOf(LMT, PYS, PYSLMT)

        fun defaultType(): TebViopOrderType = LMT

        /** Piyasa and Piyasadan Limite: the two types whose orders carry no price. */
        fun excludedTypeOne(): TebViopOrderType = PYS

        fun excludedTypeTwo(): TebViopOrderType = PYSLMT

        /**
         * A null or unmatched key yields null; PYSLMT is found by "PYL", not by its sid.
         */
        fun findByKey(key: String?): TebViopOrderType? {
            list.forEach {
                if (key == it.key) return it
            }
            return null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is TebViopOrderType) {
            if (other.sid == sid) return true
        }
        return super.equals(other)
    }

    override fun hashCode(): Int = sid.hashCode()
}
