/*
 * Holds five optional, reassignable no-argument click handlers, each null unless the caller
 * supplies or later assigns one.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

class MarketWatchCallbacks(
    var onMyPageClick: (()->Unit)? = null,
    var onAllMarketsClick: (()->Unit)? = null,
    var onNewsClick: (()->Unit)? = null,
    var onEmptyPageClick: (()->Unit)? = null,
    var onNewListClick: (()->Unit)? = null,
    onEditClick: (()->Unit)? = null
)
