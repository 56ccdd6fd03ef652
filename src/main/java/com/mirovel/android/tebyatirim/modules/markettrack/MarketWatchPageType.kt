/*
 * Kinds of market watch page; showPageList maps each one to a different fragment.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

enum class MarketWatchPageType {
    ALL_MARKETS,
    MY_PAGE,
    NEW_LIST,
    MY_PAGE_EMPTY
}
