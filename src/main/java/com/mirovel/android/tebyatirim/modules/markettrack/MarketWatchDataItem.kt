/*
 * Holds one market-watch page's title, time and a fixed eight-slot array of symbol detail items.
 * It also keeps a cached content hash. updateItem recomputes that hash from the joined display
 * values after each write, and equals and hashCode both use it.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetailDataItem

class MarketWatchDataItem(
    val title: String,
    val time: String,
    val dataArray: Array<SymbolDetailDataItem?> = arrayOfNulls(8),
    private var hash: Int = 0
) {

    /**
     * Indexes 8 and above are ignored, but the hash is still recomputed. Empty slots add nothing,
     * so values "1" and "23" in slots 0 and 1 join to "123".
     */
    fun updateItem(index: Int, item: SymbolDetailDataItem) {
        if (index < 8) {
            dataArray[index] = item
        }
        // Hash of all item values joined together, used to detect content changes
        hash = dataArray.fold("") { acc, it -> acc + it?.valueDisplay.orEmpty() }.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketWatchDataItem) return false

        // The cached hash is compared first, so items whose displayed values differ are rejected
        // before the other fields are checked.
        if (hash != other.hash) return false
        if (title != other.title) return false
        if (dataArray != other.dataArray) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + dataArray.contentHashCode()
        result = 31 * result + hash
        return result
    }

    override fun toString(): String {
        return "MarketWatchDataItem(title=$title, time=$time, dataArray=${dataArray.contentToString()}, hash=$hash)"
    }


}
