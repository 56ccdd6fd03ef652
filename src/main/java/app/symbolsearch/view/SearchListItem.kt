/*
 * A search list row: a header with a title, or a data row with a symbol.
 */
package app.symbolsearch.view

import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem

class SearchListItem(
    val item: SymbolSearchItem? = null,
    val isHeader: Boolean = false,
    val title: String? = null
)
