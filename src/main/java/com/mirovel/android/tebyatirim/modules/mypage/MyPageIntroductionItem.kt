/*
 * Holds one introduction entry: its date, title, content and Weather type.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import app.resources2.common.date.FDate

data class MyPageIntroductionItem(
        val date: FDate,
        val title: String,
        val content: String,
        val type: Weather
)
