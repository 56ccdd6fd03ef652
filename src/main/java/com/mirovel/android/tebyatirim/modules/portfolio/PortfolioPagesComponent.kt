/*
 * Declares a component whose Builder takes a PortfolioListView and whose get returns a
 * PortfolioPagesPresenter.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import com.mirovel.android.tebyatirim.config.Converter

interface PortfolioPagesComponent {

    fun get() : PortfolioPagesPresenter

    interface Builder : Converter<Builder, PortfolioPagesComponent> {

        fun withView(view: PortfolioListView): Builder
    }

}
