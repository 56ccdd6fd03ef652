/*
 * Instrument filter options. Each pairs a Turkish picker label with the numeric code sent as
 * EnstrumanTipi.
 */
package com.mirovel.android.tebyatirim.modules.accountactivities

enum class InstrumentType (
    val label: String,
    val code: Int,
) {

    ALL("Hepsi", 0),
    CURRENT("Cari", 1),
    LOT("Hisse", 2),
    CONSTANT("Sabit Getiri", 3),
    FUND("Fon", 4),
    VIOP("VİOP", 5),
    EXCHANGE("Döviz İşlem",6);

    companion object {

        /**
         * Exact, case-sensitive match in declaration order. It returns null when nothing matches,
         * and the presenter then uses ALL.
         */
        fun findByLabel(text: String): InstrumentType? {
            for (type in InstrumentType.values()) {
                if (type.label == text) {
                    return type
                }
            }
            return null
        }

    }
}
