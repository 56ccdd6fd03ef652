/*
 * Supplies the presenter. The builder takes the symbol and the view, and get returns the
 * presenter.
 */
package app.financialstatements

import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.config.Converter

interface PresenterProvider {

    fun get(): FinancialStatementsPresenter

    interface Builder : Converter<Builder, PresenterProvider> {

        fun setViewable(viewable: FinancialStatementsView): Builder

        fun setSymbol(symbol: Symbol): Builder
    }
}
