/*
 * Pairs market types with display labels; fromLabel finds an exact label match, else null.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory

enum class MarketType(val label: String) {
    STOCK("Hisse"),
    VIOP("VİOP");

    companion object {
        fun fromLabel(text: String): MarketType? {
            return values().firstOrNull { it.label == text }
        }
    }

}
