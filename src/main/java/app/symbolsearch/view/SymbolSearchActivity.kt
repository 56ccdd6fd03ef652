package app.symbolsearch.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.symbolsearch.contract.BaseActivity
import app.ui.binding.baseView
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

abstract class SymbolSearchActivity : BaseActivity(), SymbolSearchView {

    /**
     * Passed to the presenter as its permission; null leaves the search options' permission unset.
     */
    open fun syncThemeWithSystem(): ModulePermission? = null

    abstract fun applyLightTheme(): Boolean

    open fun applyDarkTheme(): ((SymbolSearchItem) -> Boolean)? = null

    abstract fun onSymbolRemoved(item: SymbolSearchItem)

    abstract fun onSymbolAdded(item: SymbolSearchItem)

    /**
     * When true, markets are not loaded on start, so no search runs until the user types.
     */
    open fun skipInitialLoad(): Boolean = false

    /**
     * Lazy, so the subclass overrides read here run after construction rather than from the base
     * constructor.
     */
    private val presenter by lazy {
        SymbolSearchComponent.builder()
            .appComponent(ServiceLocator.instance.component)
            .activity(this)
            .skipInitialLoad(this@SymbolSearchActivity.skipInitialLoad())
            .permission(this@SymbolSearchActivity.syncThemeWithSystem())
            .build()
            .get()
    }

    /**
     * applyLightTheme() and applyDarkTheme() are read once, when the adapter is first used.
     */
    private val symbolSearchAdapter by lazy { SearchResultsAdapter(applyLightTheme(), ::onSymbolRemoved, ::onSymbolAdded, applyDarkTheme()) }

    /**
     * Choosing a market re-runs the current query through the presenter, then moves the spinner to
     * that position.
     */
    private val tebSpinnerAdapter by lazy {
        TebSpinnerAdapter<SearchMarket>(
            this,
            { it.name },
            onItemSelected = { p, item ->
                presenter.onMarketSelected(item)
                spinner.setSelection(p)
            }
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_symbol_search)

        toolbar.setLeftIconToBack()
        // The result carries an empty Intent, so callers only learn that the screen was confirmed.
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
                // Every change, deletions included, searches with the whole current text.
                presenter.search(s.toString())
            }
        })

        stickyListView.adapter = symbolSearchAdapter
        spinner.adapter = tebSpinnerAdapter

        // Light mode hides the market picker.
        if (applyLightTheme()) {
            viewMarketContaier.setGone()
        }
        // Started after both adapters are attached, so the first markets and results have
        // somewhere to go.
        presenter.start()
    }

    override fun showSymbols(itemList: List<SearchListItem>) {
        // Results may be delivered off the main thread, so the adapter is updated on the UI
        // thread.
        runOnUiThread {
            symbolSearchAdapter.setItems(itemList)
        }
    }

    override fun showMarkets(marketList: List<SearchMarket>) {
        tebSpinnerAdapter.addAll(marketList)
    }

    /**
     * Rebinds the current rows without replacing the items.
     */
    fun notifySymbolAdapterChanged() {
        symbolSearchAdapter.notifyDataSetChanged()
    }

    private val stickyListView by baseView<StickyListView>(R.id.activitySymbolSearch_stickyListView)
    private val editTextSearch by baseView<EditText>(R.id.activitySymbolSearch_editText_search)
    private val toolbar by baseView<TebToolbar>(R.id.activitySymbolSearch_toolbar)
    private val spinner by baseView<Spinner>(R.id.activitySymbolSearch_spinner)
    private val viewMarketContaier by baseView<LinearLayout>(R.id.activitySymbolSearch_view_marketContainer)
}
