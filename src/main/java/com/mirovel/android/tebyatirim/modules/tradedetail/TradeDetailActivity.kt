/*
 * Shows a read-only list of name/value rows describing one trade record. createIntent packs the
 * record map, detail type, title and optional portfolio item into extras. On create the activity
 * sets up the toolbar and list, then the lazily built presenter reads those extras, loads the rows
 * and calls back into showItems, which fills the adapter.
 */
package com.mirovel.android.tebyatirim.modules.tradedetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.storage.getExtra
import app.storage.getExtraOptional
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.core.utilities.model.NameValue
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebNameValueListAdapter
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import org.parceler.Parcels

class TradeDetailActivity : BaseActivity(), TradeDetailView {

    /**
     * Built on first access in onCreate, so the extras must already be present. The detail map is
     * unwrapped from its Parcels wrapper and cast back to a string map, and a missing portfolio
     * extra falls back to the empty item.
     */
    private val presenter by lazy {
        TradeDetailFactory.newBuilder()
            .setView(this)
            .setItemList(Parcels.unwrap<Any>(getExtra<Parcelable>(EXTRAS_INSTRUCTION_ITEM)) as Map<String, String>)
            .setTradeDetailType(getExtra(EXTRAS_TRADE_DETAIL_TYPE))
            .setPortfolioItem(Parcels.unwrap<TebPortfolioItem>(getExtraOptional<Parcelable>(EXTRAS_TEB_PORTFOLIO_ITEM)) ?: TebPortfolioItem.empty)
            .convert(ServiceLocator.component).source.get()
    }

    private val adapter by lazy {
        TebNameValueListAdapter()
    }

    private val toolbar by bindView<TebToolbar>(R.id.activityTradeDetail_tebToolbar)
    private val recyclerView by bindView<RecyclerView>(R.id.activityTradeDetail_recyclerView)

    override fun showItems(itemList: List<NameValue>) {
        adapter.setItems(itemList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trade_detail)

        with(toolbar) {
            setLeftIconToBack()
            setToolbarTitle(title = getExtra<String>(EXTRAS_TITLE))
        }

        with(recyclerView) {
            layoutManager = LinearLayoutManager(this@TradeDetailActivity)
            // The qualified reference is needed because inside with(recyclerView) a bare adapter
            // would name the RecyclerView's own property.
            adapter = this@TradeDetailActivity.adapter
        }

        // Rows arrive later through showItems, once the presenter's stream emits.
        presenter.loadItems()
    }

    companion object {

        private const val EXTRAS_TEB_PORTFOLIO_ITEM = "EXTRAS_TEB_PORTFOLIO_ITEM"
        private const val EXTRAS_INSTRUCTION_ITEM = "EXTRAS_INSTRUCTION_ITEM"
        private const val EXTRAS_TRADE_DETAIL_TYPE = "EXTRAS_TRADE_DETAIL_TYPE"
        private const val EXTRAS_TITLE = "EXTRAS_TITLE"

        /**
         * Title and portfolio item have defaults, so callers that need no portfolio item can pass
         * only the map and the type.
         */
        fun createIntent(
            context: Context,
            detailItemList: Map<String, String>,
            tradeDetailType: TradeDetailType,
            title: String = "Emir Detayı",
            item: TebPortfolioItem? = TebPortfolioItem.empty
        ): Intent {

            return Intent(context, TradeDetailActivity::class.java).apply {
                putExtra(EXTRAS_INSTRUCTION_ITEM, Parcels.wrap(detailItemList))
                putExtra(EXTRAS_TRADE_DETAIL_TYPE, tradeDetailType)
                putExtra(EXTRAS_TITLE, title)
                putExtra(EXTRAS_TEB_PORTFOLIO_ITEM, Parcels.wrap(item))
            }
        }
    }
}
