package com.mirovel.android.tebyatirim.modules.investment

import com.mirovel.android.tebyatirim.config.Converter

interface InvestmentComponent {

    /**
     * Returns a presenter, which requires an TargetInvestmentView.
     */
    fun get(): InvestmentPresenter

    interface Builder : Converter<Builder, InvestmentComponent> {

        /**
         * Supplies the TargetInvestmentView the presenter is built with.
         */
        fun setView(view: TargetInvestmentView): Builder
    }
}
