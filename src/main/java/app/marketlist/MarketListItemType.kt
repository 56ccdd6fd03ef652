/*
 * The codes serve as RecyclerView view types in MarketListAdapter.
 */
package app.marketlist

internal enum class MarketListItemType private constructor(val code: Int) {

    MARKET(0), HEADER(1);

}
