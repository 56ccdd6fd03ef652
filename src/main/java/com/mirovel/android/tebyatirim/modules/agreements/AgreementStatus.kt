/*
 * Maps integer status codes to three named statuses. fromCode scans the constants and returns null
 * for any other code, such as 0.
 */
package com.mirovel.android.tebyatirim.modules.agreements

enum class AgreementStatus(val code: Int) {
    PENDING(3), MISSING(2), CANCELLED(4);

    companion object {
        fun fromCode(code: Int): AgreementStatus? {
            values().forEach {
                if (it.code == code) return@fromCode it
            }
            return null
        }
    }
}
