/*
 * Row value for the watch-list section: every list name plus the currently chosen one.
 */
package com.mirovel.android.tebyatirim.modules.mypagefilter

import com.mirovel.android.tebyatirim.modules.mypage.MyPageSection

data class MyPageFilterSelectable(
        val type: MyPageSection,
        val watchList: List<String>,
        var selectedWatchListItem: String
)
