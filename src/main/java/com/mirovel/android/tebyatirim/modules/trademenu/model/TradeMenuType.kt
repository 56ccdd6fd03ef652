/*
 * Lists the trade menu categories, each with a display title, the keywords that map to it and a
 * position number.
 */
package com.mirovel.android.tebyatirim.modules.trademenu.model

enum class TradeMenuType(
        val title: String,
        val keywords: Array<String>,
        val position: Int
) {
    STOCK("Hisse", arrayOf("Hisse Senedi", "Hisse"), 1),
    VIOP("VİOP", arrayOf("VIOP", "Viop","VIOP Açık Pozisyon"), 2),
    FUND("Fon", arrayOf("Fon"), 3),
    BORROWINGTOOLS("Borçlanma Araçları", arrayOf("Sabit Getirili"), 4);

    companion object {
        /**
         * Returns the first constant, in declaration order, that holds a keyword exactly equal to
         * id, or null if none does; matching is case-sensitive, so "Viop" gives VIOP but "viop"
         * gives null.
         */
        fun findByKeyword(id: String): TradeMenuType? {
            for (tebType in values()) {
                val result = tebType.keywords.firstOrNull() { it == id }
                if (result != null) {
                    return tebType
                }
            }
            return null
        }
    }
}
