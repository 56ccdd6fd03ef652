/*
 * Provides a symbol search screen that subclasses specialize through the abstract and open hooks:
 * multi-select, add and remove callbacks, an optional filter, a module permission and whether to
 * skip the initial load. Each text change in the search box and each market picked in the spinner
 * goes to a lazily built presenter, and results come back through showSymbols and showMarkets to
 * fill the sticky list and the spinner. onCreate must set the layout before any bound view is
 * touched, and it starts the presenter last, once both adapters are attached.
 */
package app.symbolsearch.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import app.ui.helpers.setGone
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.SearchMarket
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.uikit.StickyListView
import com.mirovel.android.tebyatirim.uikit.TebSpinnerAdapter
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import theme.LinearLayout
import theme.Spinner

abstract class SymbolSearchActivity : BaseActivity(), SearchView {

    open fun getModulePermission(): ModulePermission? = null

    abstract fun isMultiSelect(): Boolean

    open fun getSymbolFilter(): ((SymbolSearchItem) -> Boolean)? = null

    abstract fun onSymbolRemoved(item: SymbolSearchItem)

    abstract fun onSymbolAdded(item: SymbolSearchItem)

    open fun skipInitialLoad(): Boolean = false

    /**
     * Resolved on first access, normally presenter.start() at the end of onCreate, so
     * skipInitialLoad() and getModulePermission() are read only at that point.
     */
    private val presenter by lazy {
        DaggerSearchComponent.builder()
            .setView(this)
            .setSelectable(this@SymbolSearchActivity.skipInitialLoad())
            .setModulePermission(this@SymbolSearchActivity.getModulePermission())
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    /**
     * isMultiSelect() and getSymbolFilter() are read once, when the adapter is first used.
     */
    private val symbolSearchAdapter by lazy { SearchResultsAdapter(isMultiSelect(), ::onSymbolRemoved, ::onSymbolAdded, getSymbolFilter()) }

    /**
     * Labels each market by its name; a click first forwards the market to the presenter, then
     * moves the spinner's selection to the clicked position p.
     */
    private val tebSpinnerAdapter by lazy {
        TebSpinnerAdapter<SearchMarket>(
            this,
            { it.name },
            onItemClickListener = { p, item ->
                presenter.onMarketSelected(item)
                spinner.setSelection(p)
            }
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_symbol_search)

        toolbar.setLeftIconToBack()
        // The result carries an empty Intent, so nothing about the chosen symbols is returned
        // through it.
        toolbar.setRightText(getString(R.string.Tamam)) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }

        editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every change, including one that empties the box, starts a new search with the
                // full current text; no delay or batching is applied here.
                presenter.search(s.toString())
            }
        })

        // Adapters are attached before presenter.start() so that lists pushed back by the
        // presenter have somewhere to go.
        stickyListView.adapter = symbolSearchAdapter
        spinner.adapter = tebSpinnerAdapter

        // Multi-select mode hides the market picker.
        if (isMultiSelect()) {
            viewMarketContaier.setGone()
        }
        presenter.start()
    }

    override fun showSymbols(itemList: List<SearchListItem>) {
        // runOnUiThread lets results arrive on any thread while the adapter is only touched on the
        // UI thread.
        runOnUiThread {
            symbolSearchAdapter.setItems(itemList)
        }
    }


    /**
     * Closes the search screen, the way the toolbar's back does.
     */
    fun closeSearch() {
        finish()
    }

    override fun showMarkets(marketList: List<SearchMarket>) {
        // Unlike showSymbols, this touches the adapter on the calling thread.
        tebSpinnerAdapter.addAll(marketList)
    }

    fun notifySymbolAdapterChanged() {
        // Redraws the rows from the adapter's current data without giving it a new list.
        symbolSearchAdapter.notifyDataSetChanged()
    }

    /**
     * Views are resolved lazily by id, so they are usable only after setContentView in onCreate.
     */
    private val stickyListView by bindView<StickyListView>(R.id.activitySymbolSearch_stickyListView)
    private val editTextSearch by bindView<EditText>(R.id.activitySymbolSearch_editText_search)
    private val toolbar by bindView<TebToolbar>(R.id.activitySymbolSearch_toolbar)
    private val spinner by bindView<Spinner>(R.id.activitySymbolSearch_spinner)
    private val viewMarketContaier by bindView<LinearLayout>(R.id.activitySymbolSearch_view_marketContainer)
}
