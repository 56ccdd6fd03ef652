/*
 * Base row holder for symbol search lists: it inflates the given layout under the parent without
 * attaching it, and subclasses override the symbol and header binders, which do nothing by
 * default.
 */
package app.symbolsearch.view

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem

abstract class BaseSymbolSearchViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
        RecyclerView.ViewHolder(parent.inflateChild(layoutId, false)) {

    /**
     * SearchResultsAdapter sets this just before it calls bindSymbol; it stays null until then.
     */
    var symbolSearchItem: SymbolSearchItem? = null

    open fun bindSymbol(symbolSearchItem: SymbolSearchItem, selectable: Boolean, selected: Boolean){

    }

    open  fun bindHeader(header: String) {

    }
    fun onHeaderClick(header: String?) {

    }
}
