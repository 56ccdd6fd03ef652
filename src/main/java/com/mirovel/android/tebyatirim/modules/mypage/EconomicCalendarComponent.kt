/*
 * Hands out an EconomicCalendarPresenter; its Builder takes the MyPageCalendarRowView that the
 * presenter drives.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import com.mirovel.android.tebyatirim.config.Converter

interface EconomicCalendarComponent {
    fun get(): EconomicCalendarPresenter

    interface Builder : Converter<Builder, EconomicCalendarComponent> {
        fun setViewable(viewable: MyPageCalendarRowView): Builder
    }
}
