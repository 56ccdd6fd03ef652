/*
 * Adds list display to SearchView, which supplies the progress calls the presenter makes around
 * loading.
 */
package com.mirovel.android.tebyatirim.modules.mypageeditsymbol

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.Symbol

interface MyPageEditSymbolView : SearchView {

    fun showSymbols(symbolList: List<Symbol>)

}
