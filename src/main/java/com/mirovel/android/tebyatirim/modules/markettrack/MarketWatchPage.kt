/*
 * Names one pager page, and its type picks the fragment that showPageList builds.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

class MarketWatchPage(
    val name: String,
    val type: MarketWatchPageType
)
