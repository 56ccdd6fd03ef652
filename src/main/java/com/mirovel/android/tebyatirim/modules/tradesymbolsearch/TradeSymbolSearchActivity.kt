/*
 * Shows a symbol search screen whose filters (market category, underlying security, maturity,
 * strike price, put/call) and free-text query are sent to a presenter built from intent extras.
 * Clicks and keystrokes call presenter methods, and the presenter calls back through the
 * SymbolSearchView methods. These callbacks open choice popups, update field visibility and text
 * from SymbolSearchFieldOptions, and switch the StateLayout between progress, message and content.
 * Tapping a result returns it to the caller as a Parcels-wrapped SymbolSearchItem under
 * "EXTRAS_SYMBOL_SEARCH_RESULT" and closes the screen.
 */
package com.mirovel.android.tebyatirim.modules.tradesymbolsearch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.resources2.common.date.FDate
import app.ui.helpers.disableWithAlpha
import app.ui.helpers.enableWithAlpha
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import app.ui.helpers.showAlertDialog
import app.storage.bindView
import app.storage.formatNumber
import app.storage.getExtraOptional
import app.symbolsearch.contract.BaseActivity
import app.symbolsearch.view.SearchListItem
import app.symbolsearch.view.SearchResultsAdapter
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.uikit.SelectionPopup
import com.mirovel.android.tebyatirim.uikit.StickyListView
import com.mirovel.android.tebyatirim.uikit.TebToggleButtonView
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout
import org.parceler.Parcels
import theme.EditText

/**
 * Piyasa, dayanak, vade ve kullanım fiyatı filtreleriyle sembol arama ekranı.
 * Seçilen sembolü sonuç olarak döndürür.
 */
class TradeSymbolSearchActivity : BaseActivity(), SymbolSearchView {
    private val tebToolbar: TebToolbar by bindView(R.id.activityTradeSymbolSearch_toolbar)
    private val textViewMarket: TextView by bindView(R.id.activityTradeSymbolSearch_textView_marketSelect)
    private val linearLayoutMarketContainer: LinearLayout by bindView(R.id.activityTradeSymbolSearch_linearLayout_marketContainer)
    private val linearLayoutBuySellContainer: LinearLayout by bindView(R.id.activityTradeSymbolSearch_linearLayout_buySellContainer)
    private val tebToggleButtonViewBuySell: TebToggleButtonView by bindView(R.id.activityTradeSymbolSearch_switch_buySell)
    private val linearLayoutUnderlyingSecurityContainer: LinearLayout by bindView(R.id.activityTradeSymbolSearch_linearLayout_underlyingSecurityContainer)
    private val textViewUnderlyingSecurity: TextView by bindView(R.id.activityTradeSymbolSearch_textView_underlyingSecurity)
    private val linearLayoutMaturityContainer: LinearLayout by bindView(R.id.activityTradeSymbolSearch_linearLayout_maturityContainer)
    private val textViewMaturity: TextView by bindView(R.id.activityTradeSymbolSearch_textView_maturity)
    private val linearLayoutStrikePriceContainer: LinearLayout by bindView(R.id.activityTradeSymbolSearch_linearLayout_strikePriceContainer)
    private val textViewStrikePrice: TextView by bindView(R.id.activityTradeSymbolSearch_textView_strikePrice)
    private val editTextSearch: EditText by bindView(R.id.activityTradeSymbolSearch_editText_search)
    private val stickyListView: StickyListView by bindView(R.id.activitySymbolSearch_stickyListView)
    /**
     * Bound to the same id as tebToggleButtonViewBuySell, so the styling and checked state set
     * through this field act on the view whose checked listener is registered in onCreate.
     */
    private val switchBuySell: TebToggleButtonView by bindView(R.id.activityTradeSymbolSearch_switch_buySell)

    private val stateLayout: StateLayout by bindView(R.id.activityTradeSymbolSearch_stateLayout)
    private val textViewPutCallLabel: TextView by bindView(R.id.activityTradeSymbolSearch_textView_putCallLabel)

    /**
     * Built on first use. The first callback runs when a result row is tapped: it sets RESULT_OK
     * with the wrapped item and finishes.
     */
    private val symbolSearchAdapter by lazy {
        SearchResultsAdapter(true, {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("EXTRAS_SYMBOL_SEARCH_RESULT", Parcels.wrap(SymbolSearchItem::class.java, it))
            })
            finish()
        }, {
        })
    }

    /**
     * Created lazily from intent extras, so the first access in onCreate builds it. A missing
     * "BUNDLE_ALLOW_FILTER_CHANGE" passes true to withExcludeSpecialCodes, and a missing
     * "EXTRAS_IS_FROM_CHAIN" passes false to withInitialLoad.
     */
    private val presenter by lazy {
        TradeSymbolSearchComponent.newBuilder()
                .withAppConfig(ServiceLocator.component)
                .withView(this)
                .withCategory(getExtraOptional("BUNDLE_SEARCH_CATEGORY"))
                .withMode(getExtraOptional("BUNDLE_SEARCH_GROUP"))
                .withExcludeSpecialCodes(getExtraOptional("BUNDLE_ALLOW_FILTER_CHANGE") ?: true)
                .withInitialLoad(getExtraOptional("EXTRAS_IS_FROM_CHAIN", false) ?: false)
                .build()
                .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any bound view is touched below, because they are looked up in this
        // layout.
        setContentView(R.layout.activity_trade_symbol_search)

        tebToolbar.setToolbarTitle(getString(R.string.Sembol_Arama))
        tebToolbar.setLeftIconToBack()

        styleBuySellSwitch()

        // Comparing with == true means a missing extra (default true) shows the market row. An
        // explicit false or a null hides it.
        if (getExtraOptional("SHOW_MARKET_SELECT", true) == true) {
            linearLayoutMarketContainer.setVisible()
        } else {
            linearLayoutMarketContainer.setGone()
        }

        textViewMarket.setOnClickListener {
            presenter.loadCategories()
        }

        textViewUnderlyingSecurity.setOnClickListener {
            presenter.loadUnderlyingSecurities()
        }

        textViewMaturity.setOnClickListener {
            presenter.loadMaturities()
        }

        textViewStrikePrice.setOnClickListener {
            presenter.loadStrikePrices()
        }

        // Only onTextChanged is used, so every edit, including a programmatic setText from
        // showSelection, reaches searchSymbols with the full current text.
        editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.searchSymbols(s)
            }
        })
        // Forwards the toggle's checked flag. In showSelection, "P" maps to checked and any other
        // value maps to unchecked, so checked here stands for put.
        tebToggleButtonViewBuySell.setCheckedListener {
            presenter.selectPutOrCall(it)
        }
        stickyListView.adapter = symbolSearchAdapter
        // Starts the first load once all listeners and the adapter are in place, so results and
        // field options arriving from the presenter have views to land in.
        presenter.loadSymbols()

    }

    /**
     * The "on" (checked) side shows R.string.Satim and the "off" side shows R.string.Alim. Active
     * and inactive colors are given the same values.
     */
    fun styleBuySellSwitch() {
        switchBuySell.setTextFontFamily("sfprodisplay_regular")
        switchBuySell.setTextOn(getString(R.string.Satim))
        switchBuySell.setTextOff(getString(R.string.Alim))
        switchBuySell.setImageViewToggle(R.drawable.shape_circle_bluegrey)
        switchBuySell.setActiveTextColors(R.color.white, R.color.black)
        switchBuySell.setInactiveTextColors(R.color.white, R.color.black)
        switchBuySell.setActiveBackgroundColors(R.drawable.shape_rectangle_slate_14, R.drawable.shape_rectangle_off_white_14)
        switchBuySell.setInactiveBackgroundColors(R.drawable.shape_rectangle_slate_14, R.drawable.shape_rectangle_off_white_14)
    }

    override fun showCategories(items: List<SymbolCategory?>) {
        showDropDown(textViewMarket, items, { if (it == null) "Tüm Semboller" else it.displayName }) {
            presenter.selectCategory(it)
        }
    }

    override fun showUnderlyingSecurities(items: List<String?>) {
        // A null entry means no underlying filter; it is shown as "Tümü" and sent to the presenter
        // as null.
        showDropDown(textViewUnderlyingSecurity, items, { it ?: "Tümü" }) {
            presenter.selectUnderlyingSecurity(it)
        }
    }

    override fun showMaturities(items: List<FDate?>) {
        // Uses the same date pattern as showSelection, because the popup marks an item as selected
        // by comparing its text with the field's text.
        showDropDown(textViewMaturity, items, { if (it == null) "Tümü" else it.format("DD.MM.YYYY") }) {
            presenter.selectMaturity(it)
        }
    }

    override fun showStrikePrices(items: List<Double?>) {
        showDropDown(textViewStrikePrice, items, { if (it == null) "Tümü" else it.formatNumber() }) {
            presenter.selectStrikePrice(it)
        }
    }

    /**
     * Applies the full filter state on every call: it sets the four row visibilities, writes each
     * field's text (null becomes the "all" label) and syncs the toggle and the query.
     */
    override fun showSelection(fieldOptions: SymbolSearchFieldOptions) {
        when {
            fieldOptions.showMaturity -> linearLayoutMaturityContainer.setVisible()
            else -> linearLayoutMaturityContainer.setGone()
        }

        when {
            fieldOptions.showPutCall -> linearLayoutBuySellContainer.setVisible()
            else -> linearLayoutBuySellContainer.setGone()
        }

        when {
            fieldOptions.showStrikePrice -> linearLayoutStrikePriceContainer.setVisible()
            else -> linearLayoutStrikePriceContainer.setGone()
        }

        when {
            fieldOptions.showUnderlyingSecurity -> linearLayoutUnderlyingSecurityContainer.setVisible()
            else -> linearLayoutUnderlyingSecurityContainer.setGone()
        }

        textViewMarket.text = fieldOptions.selectedCategory?.displayName ?: "Tüm Semboller"

        // "C" and any unknown or null value leave the switch unchecked. Only "P" checks it.
        when (fieldOptions.selectedPutCall) {
            "C" -> switchBuySell.setIsChecked(false)
            "P" -> switchBuySell.setIsChecked(true)
            else -> switchBuySell.setIsChecked(false)
        }


        textViewMaturity.text = fieldOptions.selectedMaturity?.format("DD.MM.YYYY") ?: "Tümü"
        textViewStrikePrice.text = fieldOptions.selectedStrikePrice?.let {
            it.toDouble().formatNumber()
        } ?: "Tümü"

        textViewUnderlyingSecurity.text = fieldOptions.selectedUnderlyingSecurity ?: "Tümü"

        // Rewrites the query only when it differs, since setText fires the TextWatcher and would
        // call searchSymbols again for unchanged text.
        if (editTextSearch.text?.toString() != fieldOptions.currentQuery) {
            editTextSearch.setText(fieldOptions.currentQuery?.toString())
        }

        // Only WARRANT and OPTION change the label. Any other category keeps whatever label text
        // was set before.
        if (fieldOptions.selectedCategory == SymbolCategory.WARRANT) {
            textViewPutCallLabel.text = "Varant Tipi"
        } else if (fieldOptions.selectedCategory == SymbolCategory.OPTION) {
            textViewPutCallLabel.text = "Opsiyon Tipi"
        }

    }

    /**
     * Replaces the content with a message. Unlike showSymbols and hideLoading, it does not
     * re-enable the filter views that showLoading disabled.
     */
    override fun showFatalError(message: String) {
        stateLayout.showMessage().setMessage(message)
    }

    override fun showEmptyState() {
        stateLayout.showMessage().setMessage("Girdiğiniz kritirlere uygun sembol bulunamadı. Farklı kriterler girerek tekrar deneyin.")
    }

    /**
     * Re-enables the filters before showing the list, undoing showLoading, then hands the rows to
     * the adapter.
     */
    override fun showSymbols(items: List<SearchListItem>) {
        enableWithAlpha(textViewMarket)
        enableWithAlpha(textViewMaturity)
        enableWithAlpha(textViewUnderlyingSecurity)
        enableWithAlpha(textViewStrikePrice)
        enableWithAlpha(switchBuySell)
        stateLayout.showContent()
        symbolSearchAdapter.setItems(items)
    }

    override fun showError(message: String) {
        showAlertDialog(message = message)
    }

    /**
     * Disables every filter view while a request runs so no new selection is made mid-load.
     */
    override fun showLoading() {
        disableWithAlpha(textViewMarket)
        disableWithAlpha(textViewMaturity)
        disableWithAlpha(textViewUnderlyingSecurity)
        disableWithAlpha(textViewStrikePrice)
        disableWithAlpha(switchBuySell)
        stateLayout.showProgress()
    }

    /**
     * Re-enables the filters but leaves the StateLayout as it is; switching to content or a
     * message is done by the other callbacks.
     */
    override fun hideLoading() {
        enableWithAlpha(textViewMarket)
        enableWithAlpha(textViewMaturity)
        enableWithAlpha(textViewUnderlyingSecurity)
        enableWithAlpha(textViewStrikePrice)
        enableWithAlpha(switchBuySell)
    }

    /**
     * These private wrappers let callers pass the view as an argument. Inside, the call resolves
     * to the imported View extension.
     */
    private fun enableWithAlpha(view: View) = view.enableWithAlpha()

    private fun disableWithAlpha(view: View) = view.disableWithAlpha()

    // Açılır listede seçilen değeri görünüme yazar ve seçimi bildirir.
    private fun <T> showDropDown(
            view: TextView,
            items: List<T>,
            toText: (T?) -> String?,
            onSelected: (T?) -> Unit
    ) {
        // The third lambda decides which item is marked current: an item counts as selected when
        // its rendered text equals the field's present text, so two items with identical text
        // would both match.
        SelectionPopup(
                this,
                null,
                items,
                toText,
                { item, _ -> toText(item) == view.text?.toString() },
                { item ->
                    view.text = toText(item)
                    onSelected(item)
                }
        ).showAsDropDown(view)
    }

    companion object
}
