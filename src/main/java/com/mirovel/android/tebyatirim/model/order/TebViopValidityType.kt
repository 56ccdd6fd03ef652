/*
 * Lists the Viop order validity choices as shared companion instances and finds one by key, with
 * equality and hashing by sid alone.
 */
package com.mirovel.android.tebyatirim.model.order

class TebViopValidityType(var sid: String, var name: String, var key: String) {

    companion object {
        val GUN = TebViopValidityType("GUN", "Günlük", "1")
        val KIE = TebViopValidityType("KIE", "KİE", "2")
        val GIE = TebViopValidityType("GIE", "GİE", "8")
        /**
         * TAR shares key 8 with GIE, and findByKey returns the first match in list, so
         * findByKey("8") yields GIE.
         */
        val TAR = TebViopValidityType("TAR", "Tarihli", "8")
        val list = listOf(GUN, KIE, GIE, TAR)

        fun defaultType(): TebViopValidityType = GUN

        fun findByKey(key: String?): TebViopValidityType? {
            for (o in list) {
                if (key == o.key)
                    return o
            }
            return null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is TebViopValidityType) {
            if (other.sid == sid) return true
        }
        return super.equals(other)
    }

    override fun hashCode(): Int = sid.hashCode()
}
