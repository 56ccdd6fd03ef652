/*
 * An activity that hosts a stock order page and a VIOP order page in a FragmentSwitchView and lets
 * the user choose a symbol. createIntent packs the caller's options into extras. The lazily built
 * presenter reads them back, with this activity as its entry target. onCreate binds the views and
 * then opens the presenter. The listener overrides rebuild or switch the two pages. A tap on the
 * symbol row starts a search activity, and SymbolSearchCallback routes its result back to
 * presenter.openSymbol.
 */
package com.mirovel.android.tebyatirim.modules.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import app.storage.bindView
import app.storage.getExtraOptional
import app.storage.getExtra
import app.common.OrderSource
import app.symbolsearch.contract.BaseActivity
import app.symbolsearch.contract.SearchView
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core3.view.fragment.FragmentSwitchView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.model.login.SymbolDepthDataItem
import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.SymbolCategory
import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.TradeSymbolSearchActivity
import io.reactivex.functions.Consumer
import java.io.Serializable
import org.parceler.Parcels

class NewOrderActivity : BaseActivity(), OrderActionListener, OrderFieldListener {

    override fun setLimitColor(color: Int) {
    }

    override fun setSymbolCode(symbol: String) {
        textViewSymbol.text = symbol
    }

    override fun setPrice(header: String) {
        textViewHeader.text = header
    }

    private val textViewHeader: TextView by bindView(R.id.activityNewOrder_textView_header)

    private val textViewCancel: TextView by bindView(R.id.activityNewOrder_textView_cancel)

    /**
     * Both the queue and the existing pages are cleared, so each call replaces the pages rather
     * than appending to them.
     */
    override fun placeOrder(stockSymbol: Symbol?, viopSymbol: Symbol?, amount: Double?, price: String?, buySellType: BuySellType, selectedMarketType: MarketType?) {
        fragmentSwitchView
            .clearQueue()
            .clearPages()
        // The stock page is added first and the VIOP page second. The index mapping in the when
        // below depends on that order.
        val editor = fragmentSwitchView.clearQueue()
        // the depth item price is only passed on together with a symbol
        editor.add(StockOrderFragment.createPageItem(buySellType,
            amount,
            getExtraOptional<String>("BUNDLE_SYMBOL_DEPTH_ITEM_PRICE")?.takeIf { stockSymbol != null },
            stockSymbol,
            getExtraOptional<SymbolCategory>("BUNDLE_SEARCH_CATEGORY"),
            getExtra<OrderSource>("BUNDLE_FROM_PAGE")))
        editor.add(ViopOrderFragment.createPageItem(buySellType,
            amount,
            getExtraOptional<String>("BUNDLE_SYMBOL_DEPTH_ITEM_PRICE")?.takeIf { viopSymbol != null },
            viopSymbol,
            getExtra<OrderSource>("BUNDLE_FROM_PAGE")))
        editor.commit()

        // A null market type falls back to page 0, the stock page.
        when(selectedMarketType) {
            MarketType.STOCK -> fragmentSwitchView.currentItem = 0
            MarketType.VIOP -> fragmentSwitchView.currentItem = 1
            else -> fragmentSwitchView.currentItem = 0
        }
    }

    /**
     * Page 0 is the stock page. If no fragment tagged "Stock" is found, or it is of another type,
     * the as? cast yields null and setSymbol2 is skipped.
     */
    override fun showBuyForm(symbol: Symbol) {
        fragmentSwitchView.currentItem = 0
        (fragmentSwitchView
            .clearQueue()
            .findFragmentByTag("Stock") as? StockOrderFragment)?.setSymbol2(StockOrderFragment.createSymbolBundle(symbol))
    }

    /**
     * This mirrors showBuyForm but uses page 1 and the fragment tagged "Viop", so a sell symbol is
     * always shown on the VIOP form.
     */
    override fun showSellForm(symbol: Symbol) {
        fragmentSwitchView.currentItem = 1
        (fragmentSwitchView
            .clearQueue()
            .findFragmentByTag("Viop") as? ViopOrderFragment)?.setSymbol2(ViopOrderFragment.createSymbolArgs(symbol))
    }

    /**
     * The current search category extra is forwarded as is, and it may be null. Success goes to
     * SymbolSearchCallback on the thread chosen by defaultThread. Errors go to ErrorConsumer.
     */
    private fun openSymbolSearch() {
        val intent = Intent(this, TradeSymbolSearchActivity::class.java)
            .putExtra("BUNDLE_SEARCH_CATEGORY", getExtraOptional<Serializable>("BUNDLE_SEARCH_CATEGORY"))

        startActivityForResultSingle(intent)
            .defaultThread()
            .subscribe(SymbolSearchCallback<Intent>(this, this), ErrorConsumer<Any>(this))
    }

    companion object {
        /**
         * The symbol, buy/sell type and source page are always written. The symbol is wrapped with
         * Parcels even when it is null. The optional arguments are added only when non-null, so
         * getExtraOptional sees them as absent and the presenter defaults apply.
         */
        fun createIntent(context: Context,
                         symbol: Symbol?,
                         buySellType: BuySellType,
                         amount: Double? = null,
                         searchCategory: SymbolCategory? = null,
                         fromPageType: OrderSource,
                         marketType: MarketType? = null,
                         tradeAllmosphereDataModel: SymbolDepthDataItem? = null,
                         symbolDepthPrice: String? = null): Intent {
            val intent = Intent(context, NewOrderActivity::class.java)
                .putExtra("BUNDLE_SYMBOL", Parcels.wrap(symbol))
                .putExtra("BUNDLE_BUYSELL", buySellType)

            if (amount != null) {
                intent.putExtra("BUNDLE_AMOUNT", amount)
            }

            if (searchCategory != null) {
                intent.putExtra("BUNDLE_SEARCH_CATEGORY", searchCategory)
            }

            if (marketType != null) {
                intent.putExtra("BUNDLE_FRAGMENT_TYPE", marketType)
            }

            if (tradeAllmosphereDataModel != null) {
                intent.putExtra("BUNDLE_SYMBOL_DEPTH_ITEM", Parcels.wrap(tradeAllmosphereDataModel))
            }

            if (symbolDepthPrice != null) {
                intent.putExtra("BUNDLE_SYMBOL_DEPTH_ITEM_PRICE", symbolDepthPrice)
            }

            intent.putExtra("BUNDLE_FROM_PAGE", fromPageType)

            return intent
        }
    }

    private val viewSymbol: View by bindView(R.id.activityNewOder_linearLayout_symbol)

    private val textViewSymbol: TextView by bindView(R.id.activityNewOder_textView_symbol)

    private val fragmentSwitchView: FragmentSwitchView by bindView(R.id.activityNewOrder_fragmentSwitchView)

    /**
     * The presenter is built on first access, which is presenter.open() in onCreate. A missing
     * buy/sell extra defaults to BUY, and a missing market type defaults to STOCK. The
     * "BUNDLE_AMOUNT" extra is what feeds withPrice.
     */
    private val presenter: OrderNavigator by lazy {
        OrderRequestProvider.builder()
            .withSymbol(Parcels.unwrap<Symbol>(getExtraOptional<Parcelable>("BUNDLE_SYMBOL")))
            .convert(getExtraOptional<BuySellType>("BUNDLE_BUYSELL") ?: BuySellType.BUY)
            .withPrice(getExtraOptional<Double>("BUNDLE_AMOUNT"))
            .withMarketType(getExtraOptional<MarketType>("BUNDLE_FRAGMENT_TYPE") ?: MarketType.STOCK)
            .withEntryTarget(this)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_order)

        textViewCancel.setOnClickListener({ onBackPressed() })
        // The fragment manager has to be assigned before the presenter is opened below, because
        // the page edits in placeOrder go through the switch view. A limit of 2 matches the two
        // pages.
        fragmentSwitchView.fragmentManager = supportFragmentManager
        fragmentSwitchView.setOffScreenPageLimit(2)

        viewSymbol.setOnClickListener({
            openSymbolSearch()
        })

        // The presenter is opened last, after every click listener and switch view setting is in
        // place.
        presenter.open()
    }

    /**
     * This consumer expects the result to be an Intent, because the cast fails for any other type.
     * It dismisses the progress first, then unwraps the symbol stored under
     * "EXTRAS_SYMBOL_SEARCH_RESULT". If the extras are missing, null is passed into
     * Parcels.unwrap.
     */
    class SymbolSearchCallback<T>(private val searchView: SearchView, private val activity: NewOrderActivity) : Consumer<T> {
        override fun accept(t: T) {
            searchView.dismissProgress()

            val intent = t as Intent
            activity.presenter.openSymbol(Parcels.unwrap<Symbol>(intent.extras?.getParcelable<Parcelable>("EXTRAS_SYMBOL_SEARCH_RESULT")))
        }
    }
}
