/*
 * Drives the screen that changes the price of an existing daily stock order. populateView fills
 * the order fields and loads the symbol's contract detail asynchronously, and
 * ContractDetailConsumer uses that detail to fill the price selector. Edits arrive through
 * setPrice into the pending price. confirmModification validates the pending price and shows a
 * confirmation, and submitModification sends it as a chain-order modification whose result
 * OrderResultConsumer displays.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.model.order.StockChainOrderModify
import com.mirovel.android.tebyatirim.model.order.StockOrderService
import com.mirovel.android.tebyatirim.model.order.TebStockOrderType
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder
import com.mirovel.android.tebyatirim.uikit.StatusType
import app.resources2.model.number.FNumber
import e.a.a.a.tradeview.ContractDetailLoader
import app.common.OrderSource
import app.storage.formatNumber
import app.storage.isNullOrZeroOrNaN
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import io.reactivex.Single

class OrderModifyPresenter(
    val tebStockDailyOrder: TebStockDailyOrder,
    val viewable: OrderModifyView,
    private val stockOrderInteractor: StockOrderService,
    private val tebUser: SessionState,
    private val lifecycleOwner: LifecycleOwner
) {

    /**
     * Shown as the account on screen. A null symbolCode becomes an empty string.
     */
    private val accountId: String = tebUser.symbolCode.orEmpty()

    /**
     * Holds the pending new price. It starts at the order's current price, so confirming without
     * an edit is caught as no change.
     */
    private var price: Double = tebStockDailyOrder.price

    /**
     * Describes the original order: for market and market-to-limit orders, price and total show a
     * dash. The price's second argument is true only for other order types whose pending price
     * differs from the original. The total's second argument is true for any non-market type.
     */
    private fun buildOrderDetail(): OrderApproveEntity = OrderApproveEntity(
            symbolCode = ApproveString(tebStockDailyOrder.symbol.displayCode),
            buySellType = tebStockDailyOrder.buySellType,
            priceType = ApproveString(tebStockDailyOrder.orderType?.name.orEmpty()),
            topLeft = ApproveString("Adet") to ApproveString(formatNumber(tebStockDailyOrder.amount, 0)),
            bottomLeft = ApproveString("Geçerlilik") to ApproveString(tebStockDailyOrder.validityType?.name.orEmpty()),
            topRight = ApproveString("Fiyat") to ApproveString(if (tebStockDailyOrder.orderType == TebStockOrderType.getMarket() || tebStockDailyOrder.orderType == TebStockOrderType.getMarketToLimit()) "-" else formatNumber(tebStockDailyOrder.price, tebStockDailyOrder.symbol.digitCount),
                tebStockDailyOrder.orderType != TebStockOrderType.getMarket() && tebStockDailyOrder.orderType != TebStockOrderType.getMarketToLimit() && tebStockDailyOrder.price != price),
            bottomRight = ApproveString("Tutar") to ApproveString(if (tebStockDailyOrder.orderType == TebStockOrderType.getMarket() || tebStockDailyOrder.orderType == TebStockOrderType.getMarketToLimit()) "-" else formatNumber(tebStockDailyOrder.price * tebStockDailyOrder.amount, 2),
                (tebStockDailyOrder.orderType != TebStockOrderType.getMarket() && tebStockDailyOrder.orderType != TebStockOrderType.getMarketToLimit())),
            subEntities = arrayListOf(),
            isInChain = true,
            showAmountView = true,
            leftNumberString = tebStockDailyOrder.manualOrderNo.toString()
    )

    /**
     * Wraps the callback-based loader in a Single. A fresh loader is created for each
     * subscription, and its callback settles the emitter.
     */
    private fun fetchContractDetail(): Single<TradeContractDetail> = Single.create<TradeContractDetail> { emitter ->
        val contractDetailLoader = ContractDetailLoader.create(
            lifecycleOwner,
            ContractDetailCallback(emitter)
        )
        contractDetailLoader.setSymbol(tebStockDailyOrder.symbol)
        contractDetailLoader.load()
    }

    /**
     * Parses the text with FNumber. The result is only checked later, in confirmModification.
     */
    fun setPrice(price: String) {
        this.price = FNumber.of(price).toDouble()
    }

    fun populateView() {
        viewable.showAccount(accountId)
        // Buy and sell get their own colours, and any other type passes 0.
        viewable.setMainOrderIndicatorColor(when {
            tebStockDailyOrder.buySellType == BuySellType.BUY -> R.color.shamrock_two
            tebStockDailyOrder.buySellType == BuySellType.SELL -> R.color.vermillion
            else -> 0
        })
        viewable.setChainOrderDegree2(tebStockDailyOrder.orderNo)
        viewable.setMainOrderHeaderLeft(tebStockDailyOrder.symbol.displayCode)
        viewable.setMainOrderHeaderRight("${tebStockDailyOrder.buySellType.displayName}/${tebStockDailyOrder.orderType?.name.orEmpty()}")
        viewable.showSymbol(tebStockDailyOrder.symbol)
        viewable.setMainOrderTopLeftLabel("Adet")
        viewable.setMainOrderTopRightLabel("Fiyat")
        viewable.setMainOrderBottomLeftLabel("Geçerlilik")
        viewable.setMainOrderBottomRightLabel("Tutar")
        viewable.setMainOrderTopLeftValue(formatNumber(tebStockDailyOrder.amount, 0))
        viewable.setMainOrderBottomLeftValue(tebStockDailyOrder.validityType?.name ?: "")
        // Progress stays up until ContractDetailConsumer dismisses it on success. Failures go to
        // ErrorConsumer.
        viewable.showProgress()
        fetchContractDetail()
            .defaultThread()
            .subscribe(ContractDetailConsumer(viewable, this), ErrorConsumer<Any>(viewable))
    }

    /**
     * A missing, zero or NaN price is rejected before the no-change test, so only a changed, valid
     * price opens the confirmation.
     */
    fun confirmModification() {
        when {
            price.isNullOrZeroOrNaN() -> viewable.showMessage("Lütfen fiyat giriniz.", StatusType.INFO)
            tebStockDailyOrder.price == price -> viewable.showMessage("Herhangi bir değişiklik yapmadınız. Lütfen tekrar kontrol ediniz.", StatusType.INFO)
            else -> {
                val confirmationTitles = mutableListOf(buildOrderDetail())
                val confirmationValues = mutableListOf<Pair<String, String>>().apply {
                    // The new price uses the symbol's digit count and the new total uses two
                    // digits. For example, price 12.5 and amount 40 give a total computed as 500.
                    add("Yeni Fiyat" to formatNumber(price, tebStockDailyOrder.symbol.digitCount))
                    add("Yeni Tutar" to formatNumber(price * tebStockDailyOrder.amount, 2))
                }
                viewable.showConfirmation(confirmationTitles, confirmationValues)
            }
        }
    }

    fun submitModification(){
        viewable.showProgress()
        // instructionId is the order's TalimatId data parsed through FNumber. The result goes to
        // OrderResultConsumer and errors go to ErrorConsumer.
        stockOrderInteractor.modifyChainOrder(
            StockChainOrderModify(
                instructionId = FNumber.of(tebStockDailyOrder.getData("TalimatId").toString()).intValue(),
                newChainPrice = price
            ),
            fromPageType = OrderSource.STOCK_DAILY_ORDER
        )
            .defaultThread()
            .subscribe(OrderResultConsumer(viewable, this), ErrorConsumer<Any>(viewable))
    }

}
