/*
 * Supplies InvestmentSummaryPresenter. Its Builder takes the page view and, through Converter,
 * yields this component.
 */
package com.mirovel.android.tebyatirim.modules.investment

import com.mirovel.android.tebyatirim.config.Converter

interface InvestmentSummaryComponent {

  fun get(): InvestmentSummaryPresenter

  interface Builder : Converter<Builder, InvestmentSummaryComponent> {
    fun viewable(viewable: InvestmentSummaryPageView): Builder
  }
}
