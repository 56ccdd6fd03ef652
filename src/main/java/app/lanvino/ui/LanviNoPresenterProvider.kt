/*
 * Declares how a LanviNoPresenter is obtained: a builder, typed as a Converter from itself to this
 * provider, collects the view, symbol and module permission, and get returns the presenter.
 */
package app.lanvino.ui

import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.config.Converter

interface LanviNoPresenterProvider {
    interface LanviNoPresenterBuilder : Converter<LanviNoPresenterBuilder, LanviNoPresenterProvider> {
        fun withViewable(viewable: LanviNoView): LanviNoPresenterBuilder

        fun withSymbol(symbol: Symbol): LanviNoPresenterBuilder

        fun withModulePermission(modulePermission: ModulePermission): LanviNoPresenterBuilder
    }

    fun get(): LanviNoPresenter
}
