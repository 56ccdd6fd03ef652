/*
 * Hands out a MyPagePortfolioPresenter; its Builder takes the MyPageListView that the presenter
 * drives.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import com.mirovel.android.tebyatirim.config.Converter

interface MyPagePortfolioComponent {
    fun get(): MyPagePortfolioPresenter

    interface Builder : Converter<Builder, MyPagePortfolioComponent> {
        fun setViewable(viewable: MyPageListView): Builder
    }
}
