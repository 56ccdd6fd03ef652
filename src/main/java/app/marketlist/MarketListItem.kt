/*
 * Wraps either a market or a header string together with its type, with value equality over all
 * three fields.
 */
package app.marketlist

import com.mirovel.android.core.configuration.model.Market

/**
 *  Item for {@link MarketListAdapter}. It may contain a market or a header string.
 */
internal class MarketListItem(val type: MarketListItemType, val market: Market?, val header: String?) {

    /**
     * MarketListAdapter.setItems relies on this to drop markets it has already placed; two items
     * with equal markets count as the same item.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
                || other is MarketListItem
                && type == other.type
                && market == other.market
                && header == other.header
    }

    override fun hashCode(): Int {
        var result: Int = type.hashCode()
        result = 31 * result + (market?.hashCode() ?: 0)
        return 31 * result + (header?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "MarketListItem(type=$type, market=$market, header=$header)"
    }
}
