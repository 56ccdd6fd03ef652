package com.mirovel.android.tebyatirim.modules.mypage

import com.mirovel.android.tebyatirim.config.TebComponentBuilder

interface MyPagePortfolioComponent {
    fun get(): MyPagePortfolioPresenter

    /**
     * The presenter's constructor takes the view, so it is set through this builder.
     */
    interface Builder : TebComponentBuilder<Builder, MyPagePortfolioComponent> {
        fun setViewable(viewable: MyPageListView): Builder
    }
}
