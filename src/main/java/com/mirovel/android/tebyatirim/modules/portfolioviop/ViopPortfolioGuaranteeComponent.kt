/*
 * Supplies the guarantee list presenter; the builder must receive the view through setView before
 * convert turns it into this component.
 */
package com.mirovel.android.tebyatirim.modules.portfolioviop

import com.mirovel.android.tebyatirim.config.Converter

interface ViopPortfolioGuaranteeComponent {

    fun get(): ViopPortfolioGuaranteeListPresenter

    interface PortfolioViopComponentBuilder :
        Converter<PortfolioViopComponentBuilder, ViopPortfolioGuaranteeComponent> {
        fun setView(view: ViopPortfolioGuaranteeView): PortfolioViopComponentBuilder
    }
}
