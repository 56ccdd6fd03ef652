/*
 * A Builder takes the view and converts into this component, whose get supplies the presenter.
 */
package com.mirovel.android.tebyatirim.modules.investment

import com.mirovel.android.tebyatirim.config.Converter

interface TargetInvestmentCreateComponent {
    fun get(): InvestTargetPresenter

    interface Builder : Converter<Builder, TargetInvestmentCreateComponent> {
        fun withView(view: TargetInvestmentCreateView) : Builder
    }
}
