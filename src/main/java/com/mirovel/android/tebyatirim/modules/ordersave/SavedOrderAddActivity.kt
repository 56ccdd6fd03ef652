/*
 * Screen that hosts a StockOrderFragment created for OrderSource.SAVED_ORDER and acts as its
 * OrderFieldListener. It mirrors the symbol code and limit color the fragment reports in its own
 * header. Tapping the symbol text opens TradeSymbolSearchActivity for stock symbols. A returned
 * symbol is wrapped with createSymbolBundle and handed to the fragment, which is found again by
 * its tag.
 */
package com.mirovel.android.tebyatirim.modules.ordersave

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.common.OrderSource
import app.storage.bindView
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.order.OrderFieldListener
import com.mirovel.android.tebyatirim.modules.order.StockOrderFragment
import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.SymbolCategory
import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.TradeSymbolSearchActivity
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import org.parceler.Parcels

class SavedOrderAddActivity : BaseActivity(), OrderFieldListener {

    private val tebToolbar: TebToolbar by bindView(R.id.activitySavedOrderAdd_toolbar)

    private val viewSymbolColor: View by bindView(R.id.activitySavedOrderAdd_view_symbolColor)

    private val textViewSymbol: TextView by bindView(R.id.activitySavedOrderAdd_textView_symbol)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_order_add)

        tebToolbar.setLeftIconToBack()
        tebToolbar.setToolbarTitle("Park Emir Ekle")

        textViewSymbol.setOnClickListener { onSymbolFieldClicked() }


        // The fragment is added under the tag "StockOrderFragment", and onSymbolFieldClicked looks
        // it up by that same string, so the two must stay equal.
        supportFragmentManager.beginTransaction().run {
            add(R.id.activitySavedOrderAdd_frameLayout, StockOrderFragment.newInstance(true, OrderSource.SAVED_ORDER), "StockOrderFragment")
            commit()
        }
    }


    override fun setPrice(header: String) {
    }

    /**
     * Paints the symbol color strip with the limit color.
     */
    override fun setLimitColor(color: Int) {
        viewSymbolColor.setBackgroundColor(color)
    }

    override fun setSymbolCode(symbol: String) {
        textViewSymbol.text = symbol
    }

    @SuppressLint("CheckResult")
    private fun onSymbolFieldClicked() {
        val intent = Intent(this, TradeSymbolSearchActivity::class.java)
                .putExtra("BUNDLE_SEARCH_CATEGORY", SymbolCategory.STOCK)
                .putExtra("BUNDLE_ALLOW_FILTER_CHANGE", false)
                .putExtra("EXTRAS_IS_FROM_CHAIN", true)

        // The result intent carries the chosen symbol under "EXTRAS_SYMBOL_SEARCH_RESULT",
        // unwrapped via Parceler. If no symbol comes back, or the fragment is not found or is not
        // a StockOrderFragment, the form is left unchanged.
        startActivityForResultSingle(intent).subscribe(
                { intent ->
                    val symbol = Parcels.unwrap<Symbol>(intent.extras?.getParcelable("EXTRAS_SYMBOL_SEARCH_RESULT"))
                    if (symbol != null) {
                        (supportFragmentManager.findFragmentByTag("StockOrderFragment") as? StockOrderFragment)?.let {
                            it.setSymbol2(
                                    StockOrderFragment.createSymbolBundle(symbol)
                            )
                        }
                    }
                },
                // errors from the symbol search are ignored
                { }
        )
    }

    companion object {
        /**
         * Carries no extras, since the symbol is picked after the screen opens.
         */
        fun createIntent(context: Context) = Intent(
                context,
                SavedOrderAddActivity::class.java
        )
    }

}
