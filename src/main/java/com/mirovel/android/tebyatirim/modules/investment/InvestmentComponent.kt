package com.mirovel.android.tebyatirim.modules.investment

import com.mirovel.android.tebyatirim.config.Converter

interface InvestmentComponent {

    /**
     * Returns a presenter, which requires an InvestmentView.
     */
    fun get(): InvestmentPresenter

    interface Builder : Converter<Builder, InvestmentComponent> {

        /**
         * Supplies the InvestmentView the presenter is built with.
         */
        fun setView(view: InvestmentView): Builder
    }
}
