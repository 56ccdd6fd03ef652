/*
 * Shows each saved list as a row and lets the user add the passed symbol to a list, or remove it,
 * with one tap. The presenter is built lazily from the factory, which is given this view, the
 * service locator's component and the symbol unwrapped from the intent extra. onCreate wires the
 * RecyclerView and then calls load, which sends the lists back through showItems into the adapter.
 * A row tap goes from the adapter to presenter.toggleItem, which saves the change and sends the
 * refreshed lists along the same showItems path.
 */
package com.mirovel.android.tebyatirim.modules.symboldetailfavorite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.storage.getExtra
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.core.configuration.model.FavoriteItem
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import org.parceler.Parcels

class SymbolDetailFavoriteActivity : BaseActivity(), SymbolDetailFavoriteView {
    companion object {
        private const val EXTRAS_SYMBOL_NAME = "EXTRAS_SYMBOL_NAME"

        /**
         * Wraps the symbol with Parceler under the key the presenter later unwraps; the symbol may
         * be null.
         */
        fun createIntent(context: Context, symbol: Symbol?): Intent {
            val intent = Intent(context, SymbolDetailFavoriteActivity::class.java)
            intent.putExtra(EXTRAS_SYMBOL_NAME, Parcels.wrap(Symbol::class.java, symbol))
            return intent
        }

    }

    private val recyclerView: RecyclerView by bindView(R.id.activitySymbolDetailFavorite_recyclerView)
    private val toolbar: TebToolbar by bindView(R.id.activitySymbolDetailFavorite_toolbar)
    /**
     * Reads presenter.currentSymbol once, so creating the adapter also creates the presenter, and
     * the symbol the rows check against is fixed from then on.
     */
    private val adapter: SymbolFavoriteAdapter by lazy {
        SymbolFavoriteAdapter(presenter.currentSymbol) {
            presenter.toggleItem(it)
        }
    }

    private val presenter: SymbolDetailFavoritePresenter by lazy {
        SymbolDetailFavoriteFactory.newBuilder()
            .view(this)
            .convert(ServiceLocator.component)
            .symbol(Parcels.unwrap<Symbol>(getExtra<Parcelable>(EXTRAS_SYMBOL_NAME)))
            .source
            .get()
    }

    override fun showItems(list: List<FavoriteItem>) {
        adapter.setItems(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_symbol_detail_favorites)

        toolbar.setToolbarTitle("Listeye Ekle/\u00c7\u0131kar")
        toolbar.setLeftIconToBack()

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        presenter.load()
    }
}
