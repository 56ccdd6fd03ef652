package com.mirovel.android.tebyatirim.modules.investment

import com.mirovel.android.tebyatirim.config.Converter

interface InvestmentComponent {

    /**
     * Returns a presenter, which requires an InvestmentView2.
     */
    fun get(): InvestmentPresenter

    interface Builder : Converter<Builder, InvestmentComponent> {

        /**
         * Supplies the InvestmentView2 the presenter is built with.
         */
        fun setView(view: InvestmentView2): Builder
    }
}
