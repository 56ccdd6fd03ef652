/*
 * Holds the stock order validity choices as shared companion instances, each with a sid, display
 * name and key, and maps keys or one-letter server codes back to those instances. Equality and
 * hashing go by sid alone.
 */
package com.mirovel.android.tebyatirim.model.order

class TebStockValidityType(var sid: String, var name: String, var key: String) {

    companion object {
        val GUN = TebStockValidityType("GUN", "Günlük", "1")
        val KIE = TebStockValidityType("KIE", "KİE", "3")
        val IKG = TebStockValidityType("IKG", "IKG", "6")
        val DEN = TebStockValidityType("DEN", "Dengeleyici", "8")
        val TAR = TebStockValidityType("TAR", "Tarihli", "0")
        /**
         * Key lookups search only these three, so findByKey("6") returns null even though IKG
         * carries key 6.
         */
        val list = listOf(GUN, KIE, TAR)

        fun defaultType(): TebStockValidityType = GUN

        /** Günlük, the only validity a stock chain row is given. */
        fun daily(): TebStockValidityType = GUN

        fun fromKey(key: String): TebStockValidityType? = findByKey(key)

        fun findByKey(key: String): TebStockValidityType? {
            for (o in list) {
                if (o.key == key) return o
            }
            return null
        }


        /**
         * Unlike findByKey, this reaches all five instances, including IKG and DEN; any other code
         * yields null.
         */
        fun fromServerKey(serverKey: String): TebStockValidityType? {
            when (serverKey) {
                "A" -> return DEN
                "E" -> return KIE
                "G" -> return IKG
                "L" -> return GUN
                "T" -> return TAR
            }
            return null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is TebStockValidityType) {
            if (other.sid == sid)
                return true
        }
        return super.equals(other)
    }

    override fun hashCode(): Int = sid.hashCode()
}
