/*
 * Holds a condition order type as sid, display name and key, and keeps two shared instances for
 * greater-or-equal and less-or-equal. Equality and hashing depend on sid alone.
 */
package com.mirovel.android.tebyatirim.modules.order

class ConditionOrderType(
        var sid: String,
        var name : String,
        /** Order Types
        5:Büyük Eşit;
        6:Küçük Eşit;**/

        var key: String) {

    /**
     * Equal sids make two instances equal even if name or key differ, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return (other is ConditionOrderType &&
                other.sid == sid) || super.equals(other);
    }

    override fun hashCode(): Int {
        return sid.hashCode()
    }


    companion object {

        private val GREATER_OR_EQUAL = ConditionOrderType("BE", "Büyük Eşit", "5")

        private val LESS_OR_EQUAL = ConditionOrderType("KE", "Küçük Eşit", "6")

        fun getGreaterOrEqual(): ConditionOrderType {
            return GREATER_OR_EQUAL
        }

        fun getLessOrEqual(): ConditionOrderType {
            return LESS_OR_EQUAL
        }
    }

}
