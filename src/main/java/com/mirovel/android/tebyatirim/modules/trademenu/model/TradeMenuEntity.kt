/*
 * Pairs a trade menu entry's title text with an integer icon value, and gives it a hand-built
 * toString.
 */
package com.mirovel.android.tebyatirim.modules.trademenu.model

data class TradeMenuEntity(val title: String, val icon: Int) {
    override fun toString(): String {
        return "TradeMenuEntity" +
                "(" +
                "title=" + title +
                ", icon=" + icon +
                ")"
    }
}
