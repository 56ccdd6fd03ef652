/*
 * Declares a builder that takes a StockCashTransactionsView and converts to this component, whose
 * get supplies a StockCashTransactionsPresenter.
 */
package com.mirovel.android.tebyatirim.modules.portfoliostock

import com.mirovel.android.tebyatirim.config.Converter

interface CashMovementsComponent {

    interface CashMovementsComponentBuilder : Converter<CashMovementsComponentBuilder, CashMovementsComponent> {

        fun view(view: StockCashTransactionsView): CashMovementsComponentBuilder

    }

    fun get(): StockCashTransactionsPresenter

}
