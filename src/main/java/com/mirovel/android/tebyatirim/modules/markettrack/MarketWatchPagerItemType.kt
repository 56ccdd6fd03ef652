/*
 * Tags a MarketWatchPagerItem with one of three kinds: graph, data or news.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

enum class MarketWatchPagerItemType { GRAPH, DATA, NEWS }
