/*
 * Shows a profit/loss order screen for one stock, taken from a portfolio item or a daily order
 * passed in the launching intent. The presenter is built from those extras and the buy/sell type.
 * It then pushes symbol, cost, stock, price, colour and trade details back through the view
 * methods. The send button hands control to the presenter. When the presenter calls
 * showOrderDetails, an approval dialog appears, and on confirm the rows prepared by
 * ProfitLossOrderView are sent as an Rx stream. Its subscription is kept so that onDestroy can
 * dispose it.
 */
package com.mirovel.android.tebyatirim.modules.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import app.storage.getExtra
import app.ui.helpers.showAlertDialog
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveDialog
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import com.mirovel.android.tebyatirim.uikit.StatusType
import org.parceler.Parcels

class StockProfitLossOrderActivity : BaseActivity(), StockProfitLossOrderView {

    /**
     * Both items are read lazily from extras written by createIntent. Either key may be missing,
     * because createIntent only writes the arguments that are not null.
     */
    private val tebPortfolioItem by lazy { Parcels.unwrap<TebPortfolioItem>(intent?.extras?.getParcelable<Parcelable>("BUNDLE_PORTFOLIO_ITEM")) }
    private val tebStockDailyOrder by lazy { Parcels.unwrap<TebStockDailyOrder>(intent?.extras?.getParcelable<Parcelable>("BUNDLE_DAILY_ORDER_ITEM")) }
    /**
     * Built on first access, which is the bindPortfolioItem call in onCreate. The activity is both
     * the provider and the lifecycle owner, and both items plus the buy/sell extra go into the
     * factory.
     */
    private val presenter: StockProfitLossOrderPresenter by lazy {
        return@lazy PortfolioOrderFactory
            .builder()
            .withProvider(this)
            .withPortfolioItem(tebPortfolioItem)
            .withDailyOrder(tebStockDailyOrder)
            .convert(getExtra<BuySellType>("BUNDLE_BUYSELL"))
            .withLifecycleOwner(this)
            .convert(ServiceLocator.component)
            .source
            .get()

    }
    private val textViewColumn3: theme.TextView by bindView(R.id.activityStockProfitLossOrder_textView_column3)
    private val viewColor: View by bindView(R.id.activityStockProfitLossOrder_view_color)
    private val textViewSymbol: theme.TextView by bindView(R.id.activityStockProfitLossOrder_textView_symbol)
    private val textViewColumn1: theme.TextView by bindView(R.id.activityStockProfitLossOrder_textView_column1)
    private val textViewColumn2: theme.TextView by bindView(R.id.activityStockProfitLossOrder_textView_column2)
    private val lastBuySellView: LastBuySellView by bindView(R.id.activityStockProfitLossOrder_lastBuySellView)
    private val profitLossOrderView: ProfitLossOrderView by bindView(R.id.activityStockProfitLossOrder_profitLossOrderView)
    private val textViewCancel: TextView by bindView(R.id.activityStockProfitLossOrder_textView_cancel)
    private val viewSend: View by bindView(R.id.activityStockProfitLossOrder_textView_send)
    /**
     * Holds the subscription for the confirmed order so onDestroy can dispose it. Each confirm
     * replaces it.
     */
    private var orderDisposable: io.reactivex.disposables.Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_profit_loss_order)
        // Column 3 holds the profit/loss text later set by showPrice.
        textViewColumn3.setTextColor(resources.getColor(R.color.shamrock))
        presenter.bindPortfolioItem()
        // The validator, the item factory and the approve callbacks all delegate to
        // ProfitLossOrderView. The presenter reaches the entered instruction rows only through
        // that view.
        presenter.configureValidation {
            validator = { profitLossOrderView.validate() }
            setItemFactory { portfolioItem, i -> profitLossOrderView.allPrepared(portfolioItem.symbol, i) }
            approve = { profitLossOrderView.getOrderRows() }
        }
        // The instructions' prices are checked against the order they are given for.
        profitLossOrderView.setMainOrderDataProvider {
            it.mainOrderType = { tebStockDailyOrder?.orderType }
            it.mainOrderPrice = { tebStockDailyOrder?.price }
        }
        // A missing buy/sell extra falls back to BUY. Buys get a green send button and sells a red
        // one.
        if (getExtra("BUNDLE_BUYSELL", BuySellType.BUY) == BuySellType.BUY) {
            viewSend.setBackgroundColor(ContextCompat.getColor(this, R.color.shamrock_two))
        } else {
            viewSend.setBackgroundColor(ContextCompat.getColor(this, R.color.vermillion))
        }
        viewSend.setOnClickListener { presenter.submitOrder() }
        textViewCancel.setOnClickListener { finish() }
    }


    override fun showSymbolCode(code: String) {
        textViewSymbol.text = code
    }

    override fun showPrice(profitLoss: String) {
        textViewColumn3.text = profitLoss
    }

    override fun showDetail(tradeStockDetail: TradeStockDetail) {
        lastBuySellView.showStockDetail(tradeStockDetail)
    }

    /**
     * On confirm, the orders are prepared again with the portfolio item's symbol and amount. When
     * no portfolio item was passed, the daily order's symbol and amount are used. A returned
     * result shows as success or error according to isSuccess, and a thrown error always shows as
     * an error. In both cases the dialog's positive button finishes the activity.
     */
    override fun showOrderDetails(entities: List<OrderApproveEntity>) {
        OrderApproveDialog(this, entities, "", {
            orderDisposable = profitLossOrderView.allPrepared(
                tebPortfolioItem?.symbol ?: tebStockDailyOrder.symbol, tebPortfolioItem?.amount?.toInt() ?: tebStockDailyOrder.amount
            )
                .subscribeDefaultThread()
                .subscribe(
                    io.reactivex.functions.Consumer { result -> showAlertDialog(getString(R.string.app_name), result.message, statusType = if (result.isSuccess) StatusType.SUCCESS else StatusType.ERROR, onPositiveClicked = { finish() }) },
                    io.reactivex.functions.Consumer { throwable -> showAlertDialog(getString(R.string.app_name), throwable.message.orEmpty(), statusType = StatusType.ERROR, onPositiveClicked = { finish() }) })
        }).show()
    }

    override fun showStock(stock: String) {
        textViewColumn2.text = stock
    }

    override fun showCost(cost: String) {
        textViewColumn1.text = cost
    }

    /**
     * The same detail object also feeds lastBuySellView through showDetail. Here it updates the
     * instruction editor instead.
     */
    override fun showSymbol(tradeStockDetail: TradeStockDetail) {
        profitLossOrderView.updateTradeStockDetail(tradeStockDetail, true)
    }

    /**
     * Colours the marker view with the value chosen by the presenter.
     */
    override fun showColor(color: Int) {
        viewColor.setBackgroundColor(color)
    }

    /**
     * Disposing before super.onDestroy stops a pending order result from opening an alert on a
     * destroyed activity.
     */
    override fun onDestroy() {
        orderDisposable?.dispose()
        orderDisposable = null
        super.onDestroy()
    }

    companion object IntentLauncher {
        /**
         * Only items that are not null are written as extras. The buy/sell type is always stored,
         * and onCreate and the presenter factory read it back.
         */
        fun createIntent(context: Context, orderItem: TebPortfolioItem? = null, dailyOrder: TebStockDailyOrder? = null, buySellType: BuySellType): Intent {
            val intent = Intent(context, StockProfitLossOrderActivity::class.java)
            if (orderItem != null)
                intent.putExtra("BUNDLE_PORTFOLIO_ITEM", Parcels.wrap(TebPortfolioItem::class.java, orderItem))
            if (dailyOrder != null)
                intent.putExtra("BUNDLE_DAILY_ORDER_ITEM", Parcels.wrap(TebStockDailyOrder::class.java, dailyOrder))
            intent.putExtra("BUNDLE_BUYSELL", buySellType)
            return intent
        }
    }
}
