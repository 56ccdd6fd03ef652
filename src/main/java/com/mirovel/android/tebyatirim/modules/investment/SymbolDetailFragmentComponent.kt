package com.mirovel.android.tebyatirim.modules.investment

import com.mirovel.android.tebyatirim.config.Converter

interface SymbolDetailFragmentComponent {

  fun get(): SymbolDetailPresenter

  interface Builder : Converter<Builder, SymbolDetailFragmentComponent> {
    fun viewable(viewable: PortfolioPages): Builder
  }
}
