package com.mirovel.android.tebyatirim.modules.portfolio

import com.mirovel.android.tebyatirim.config.Converter

interface PortfolioComponent3 {

    fun get() : PortfolioPresenter3

    interface Builder : Converter<Builder, PortfolioComponent3> {

        fun withView(view: PortfolioListView): Builder
    }

}
