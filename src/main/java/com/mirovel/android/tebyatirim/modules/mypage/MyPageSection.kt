/*
 * Lists the sections of the personal page, each with its Turkish display title.
 */
package com.mirovel.android.tebyatirim.modules.mypage

/**
 * The section adapter uses ordinal as both view type and stable id, so reordering constants
 * changes those values.
 */
enum class MyPageSection(val label: String) {
    INTRODUCTION("Piyasa Durumu"),
    RESEARCH("Gündem"),
    WATCHLIST("Takip Ettiklerim"),
    CALENDAR("Ekonomik Takvim"),
    INVESTMENT_TARGET("Yatırım Hedefim"),
    INVESTMENT_SUMMARY("Yatırım Özeti"),
    PORTFOLIO("Portföyüm"),
    PORTFOLIO_WARNING("Portföyümü Gör"),
}
