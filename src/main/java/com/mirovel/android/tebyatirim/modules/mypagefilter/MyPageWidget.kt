/*
 * Pairs a page section with whether it is shown, which defaults to shown.
 */
package com.mirovel.android.tebyatirim.modules.mypagefilter

import com.mirovel.android.tebyatirim.modules.mypage.MyPageSection

data class MyPageWidget(
        val type: MyPageSection,
        val isSelected: Boolean = true
)
