/*
 * Maps contract type strings to three types whose codes equal their names. fromCode compares
 * case-sensitively and returns null for any other string.
 */
package com.mirovel.android.tebyatirim.modules.agreements

enum class AgreementType(val code: String) {
    ACC_CONTRACT("ACC_CONTRACT"), CUS_DOCUMENT("CUS_DOCUMENT"), INT_CONTRACTS("INT_CONTRACTS");

    companion object {
        fun fromCode(code: String): AgreementType? {
            values().forEach {
                if (it.code == code) return@fromCode it
            }
            return null
        }
    }
}
