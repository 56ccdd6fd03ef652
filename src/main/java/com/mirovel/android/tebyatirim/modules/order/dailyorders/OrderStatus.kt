/*
 * Order states used as pager pages, each with a code, a label used as the page title, the raw ids
 * that map to it and a sort key.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

enum class OrderStatus(val code: String, val label: String, val ids: Array<String>, val sortKey: String) {
    PENDING("2", "Bekleyen", arrayOf("1", "2"), "0"),
    REALIZED("1", "Gerçekleşen", arrayOf("3"), "2"),
    CANCELLED("3", "İptal Olan", arrayOf("0"), "1");

    companion object OrderStatusLookup {
        /**
         * For example, id "2" matches PENDING, whose ids are "1" and "2"; "0" gives CANCELLED; an
         * id found in no list returns null.
         */
        fun findByIds(id: String): OrderStatus? =
                values().find { id in it.ids }

        /**
         * Sort keys do not follow declaration order: "1" gives CANCELLED and "2" gives REALIZED.
         */
        fun findBySortKey(id: String): OrderStatus? = values().find { id.equals(it.sortKey) }
    }
}
