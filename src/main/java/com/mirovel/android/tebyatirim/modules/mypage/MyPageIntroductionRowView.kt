/*
 * Introduction row contract: a report with its weather, an empty state, or a login prompt.
 */
package com.mirovel.android.tebyatirim.modules.mypage

interface MyPageIntroductionRowView {
    fun showReport(title: String, content: String, weather: Weather)
    fun showEmptyReport()
    fun showLoginRequired()
}
