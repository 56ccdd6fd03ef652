/*
 * Drives the screen that edits a saved stock order. populateView fills labels from the saved
 * order, then loads the symbol's trade detail asynchronously and hands it to StockDetailConsumer.
 * The view feeds edits back through setAmount and setPrice, which overwrite the mutable amount and
 * price fields. submitModification validates those fields, builds a summary and a list of changed
 * values, and asks the view to confirm. cancelParkOrder sends the edited values to the server,
 * maps the reply through ResponseMessageMapper and shows the result via ModifyResultConsumer.
 */
package com.mirovel.android.tebyatirim.modules.ordersave

import androidx.lifecycle.LifecycleOwner
import app.resources2.model.number.FNumber
import app.resources2.service.request.ResponseStatus
import e.a.a.a.tradeview.StockDetailPresenter
import e.a.a.a.tradeview.StockDetailView
import app.storage.formatNumber
import app.storage.isNullOrZeroOrNaN
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.model.order.TebStockOrderType
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.uikit.StatusType
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.json.JSONArray

class OrderModifyPresenter(private val savedOrder: StockSavedOrder,
                           private val viewable: OrderModifyView,
                           private val tebRequestHandler: TebRequestClient,
                           private val lifecycleOwner: LifecycleOwner) {

    /**
     * Edited values start equal to the saved order, so an untouched form fails the no-change check
     * in submitModification.
     */
    private var amount: Double = savedOrder.amount
    private var price: Double = savedOrder.price

    fun setAmount(amount: Double) {
        this.amount = amount
    }

    /**
     * Price arrives as text and is parsed with FNumber, while amount arrives already numeric.
     */
    fun setPrice(price: String) {
        this.price = FNumber.parse(price).toDouble()
    }

    fun cancelParkOrder() {
        viewable.showProgress()
        // Sends the edited amount and price, not the saved ones, with the saved order's id, stock,
        // side, order type, validity and investment type. The reply's dataset string is parsed as
        // a JSONArray. ResponseMessageMapper turns it into a message or a ServerException, which
        // goes to ModifyResultConsumer or ErrorConsumer. ModifyResultConsumer dismisses the
        // progress shown here.
        tebRequestHandler.sendCustomerRequest(
                "HisseParkIzlemeIptal",
                mapOf(
                        "Kriter" to "4",
                        "TransactionID" to "@TransactionId@",
                        "ParkId" to savedOrder.id,
                        "PHisse" to savedOrder.stock,
                        "PAlisSatis" to savedOrder.buySellTypeString,
                        "PAdet" to amount,
                        "PFiyat" to price,
                        "PEmirTipi" to savedOrder.orderTypeString,
                        "PEmirGecerlilikSuresi" to savedOrder.validityTypeString,
                        "PTebYatirimEmirTuru" to savedOrder.investmentType
                ),
                parser = { map ->
                    JSONArray(map["dataset"] as String)
                }
        ).map(ResponseMessageMapper)
                .defaultThread()
                .subscribe(ModifyResultConsumer(viewable, this), ErrorConsumer<Any>(viewable))
    }

    fun submitModification() {
        // Checks run in order and stop at the first failure: amount, then price for every type
        // except market and market-to-limit, then whether anything changed at all.
        if (amount.isNullOrZeroOrNaN()) {
            viewable.showMessage("Lütfen adet giriniz.", StatusType.INFO)
            return
        }

        if (savedOrder.orderType != TebStockOrderType.market() && savedOrder.orderType != TebStockOrderType.marketToLimit()) {
            if (price.isNullOrZeroOrNaN()) {
                viewable.showMessage("Lütfen fiyat giriniz.", StatusType.INFO)
                return
            }
        }

        // Exact Double comparison with the saved values; for market types the price differs only
        // if setPrice was called.
        if (amount == savedOrder.amount && price == savedOrder.price) {
            viewable.showMessage("Herhangi bir değişiklik yapmadınız. Lütfen tekrar kontrol ediniz.", StatusType.INFO)
            return
        }

        val newOrders = listOf(buildOrderSummary())

        // Example: saved 100 at 10.0, edited amount 150 with price untouched gives Yeni Tutar 1500
        // with two decimals and Yeni Adet 150, but no Yeni Fiyat.
        val changes = mutableListOf<Pair<String, String>>()

        if (savedOrder.orderType != TebStockOrderType.market() && savedOrder.orderType != TebStockOrderType.marketToLimit()) {
            if (price != savedOrder.price)
                changes.add("Yeni Fiyat" to price.formatNumber(savedOrder.symbol.digitCount))
        }

        // The total is listed for every priced order even when only the amount changed, and it is
        // computed from the edited price and amount.
        if (savedOrder.orderType != TebStockOrderType.market() && savedOrder.orderType != TebStockOrderType.marketToLimit()) {
            val amountTotal = price * amount
            changes.add("Yeni Tutar" to amountTotal.formatNumber(2))
        }

        if (amount != savedOrder.amount) {
            changes.add("Yeni Adet" to amount.formatNumber(0))
        }

        viewable.showConfirmation(newOrders, changes)
    }

    fun populateView() {

        //REGION: ORDER DETAILS VIEW FILL
        viewable.setMainOrderTopLeftLabel("Adet")
        viewable.setMainOrderTopRightLabel("Fiyat")
        viewable.setMainOrderBottomLeftLabel("Geçerlilik")
        viewable.setMainOrderBottomRightLabel("Tutar")

        // The price picker is hidden for market and market-to-limit orders, which take no entered
        // price.
        viewable.setPriceSelectVisible(savedOrder.orderType != TebStockOrderType.market()
                && savedOrder.orderType != TebStockOrderType.marketToLimit())

        // Falls back to the raw stock code when the saved order has no resolved symbol.
        viewable.setStockName(
                if (savedOrder.symbol == Symbol.EMPTY) savedOrder.stock
                else savedOrder.symbol.displayCode)

        // investmentType 1 switches the side label to the short-selling wording; the type name
        // falls back to the raw type string when orderType is null.
        viewable.setMainOrderHeaderRight("${if (savedOrder.investmentType == 1) if (savedOrder.buySellType === BuySellType.BUY) "Açığa Kapama" else "Açığa Sat" else if (savedOrder.buySellType === BuySellType.BUY) "Al" else "Sat"} / ${savedOrder.orderType?.name
                ?: savedOrder.orderTypeString}")
        // An order that is neither buy nor sell gets 0 rather than a color resource.
        viewable.setMainOrderIndicatorColor(
                when {
                    savedOrder.buySellType === BuySellType.BUY -> R.color.shamrock_two
                    savedOrder.buySellType === BuySellType.SELL -> R.color.vermillion
                    else -> 0
                }
        )
        viewable.setMainOrderTopLeftValue(savedOrder.amount.formatNumber(0))
        viewable.setAmountValue(savedOrder.amount.toInt())
        viewable.setMainOrderBottomLeftValue(savedOrder.validityType?.name ?: savedOrder.validityTypeString)

        //REGION: TRADE DETAILS OBSERVABLE
        viewable.showProgress()
        // Pairs the detail with whether the saved price is one of its listed price levels;
        // StockDetailConsumer casts to exactly this Pair shape.
        loadStockDetail()
                .map { it to containsPrice(savedOrder.price, it.priceList) }
                .defaultThread()
                .defaultThread()
                .subscribe(StockDetailConsumer(viewable, this),
                        ErrorConsumer<Any>(viewable))
    }


    /**
     * Builds the confirmation row from the saved values. Each ApproveString's second argument says
     * whether that field differs from the edits. The total is flagged for every priced order.
     * Price and total show "-" for market and market-to-limit orders.
     */
    private fun buildOrderSummary(): OrderApproveEntity {
        val symbol = ApproveString(savedOrder.symbol.displayCode)
        val buySellType = savedOrder.buySellType

        val opType = if (savedOrder.investmentType == 1) if (savedOrder.buySellType === BuySellType.BUY) "Açığa Kapama" else "Açığa Sat" else if (savedOrder.buySellType === BuySellType.BUY) "Al" else "Sat"
        val degree = ApproveString("1")
        val stockType = ApproveString(savedOrder.orderType?.name ?: "")

        val volume = ApproveString("Adet") to ApproveString(savedOrder.amount.formatNumber(0), amount != savedOrder.amount)
        val price = ApproveString("Fiyat") to
                ApproveString(
                        if (savedOrder.orderType != TebStockOrderType.market() && savedOrder.orderType != TebStockOrderType.marketToLimit())
                            savedOrder.price.formatNumber(savedOrder.symbol.digitCount)
                        else "-",
                        savedOrder.orderType != TebStockOrderType.market()
                                && savedOrder.orderType != TebStockOrderType.marketToLimit()
                                && savedOrder.price != this.price)
        val validation = ApproveString("Geçerlilik") to ApproveString(savedOrder.validityType?.name
                ?: "")

        val total = ApproveString("Tutar") to
                ApproveString(
                        if (savedOrder.orderType != TebStockOrderType.market()
                                && savedOrder.orderType != TebStockOrderType.marketToLimit())
                            (savedOrder.price * savedOrder.amount).formatNumber(2)
                        else "-",
                        savedOrder.orderType != TebStockOrderType.market()
                                && savedOrder.orderType != TebStockOrderType.marketToLimit())

        return OrderApproveEntity(opSymbol = symbol,
                buySell = buySellType,
                opStatus = opType,
                priceType = stockType,
                opAmount = volume,
                typeValue = validation,
                opPrice = price,
                totalPrice = total,
                opDegree = degree,
                extraFields = arrayListOf(),
                isEditable = false)
    }

    /**
     * Adapts the callback-based StockDetailPresenter to a Single. A non-null detail succeeds. A
     * null detail or showError fails with a ServerException, which uses the described response
     * status when there is one. Loading and depth callbacks are ignored, and selectSymbol is
     * called with the saved symbol before loadDetail.
     */
    private fun loadStockDetail(): Single<TradeStockDetail> {
        return Single.create<TradeStockDetail> { emitter ->
            StockDetailPresenter.create(lifecycleOwner, object : StockDetailView {
                override fun showLoading() {}

                override fun showDetail(detail: TradeStockDetail?) {
                    if (detail == null)
                        emitter.onError(ServerException("Sembol bilgisi alınamadı."))
                    else
                        emitter.onSuccess(detail)
                }

                override fun showDepth(detail: TradeStockDetail?) {}

                override fun showError(status: ResponseStatus?) {
                    emitter.onError(ServerException(
                            status?.let { ExceptionMessages.describeResponse(it) }
                                    ?: "Sembol bilgisi alınamadı."))
                }
            }).also {
                it.selectSymbol(savedOrder.symbol)
                it.loadDetail()
            }
        }
    }

    /**
     * Exact equality: 12.35 matches only a level whose value is exactly 12.35. A saved price that
     * is not in the list returns false, and StockDetailConsumer then sets invalidCompare on the
     * price text.
     */
    private fun containsPrice(price: Double, priceList: List<TradePrice>): Boolean {
        priceList.forEach {
            if (it.value == price) return true
        }
        return false
    }

    /**
     * Only the first array element is read. A missing CevapKodu defaults to -1, so it counts as
     * failure and throws ServerException with CevapMesaj or a fallback text. Code 0 returns
     * CevapMesaj as the success message. An empty array makes getJSONObject(0) throw
     * JSONException.
     */
    object ResponseMessageMapper : Function<JSONArray, String> {
        override fun apply(t: JSONArray): String {
            if (t.getJSONObject(0).optInt("CevapKodu", -1) != 0)
                throw ServerException(t.getJSONObject(0).optString("CevapMesaj", "Park emriniz düzenlenemedi."))
            else
                return t.getJSONObject(0).optString("CevapMesaj", "Park emriniz düzenlendi.")
        }
    }

    /**
     * Expects T to be the Pair<TradeStockDetail, Boolean> built in populateView; any other value
     * fails the cast. Prices here use the detail's digitCount, while submitModification uses the
     * saved symbol's.
     */
    class StockDetailConsumer<T>(private val view: SearchView,
                                 private val presenter: OrderModifyPresenter)
        : Consumer<T> {

        override fun accept(t: T) {
            view.dismissProgress()
            t as Pair<TradeStockDetail, Boolean>
            presenter.viewable.also {
                it.setPriceSelectData(t.first.digitCount, t.first.priceList)
                it.setPriceText(presenter.savedOrder.price
                        .formatNumber(t.first.digitCount), invalidCompare = !t.second)
                it.setMainOrderTopRightValue(
                        if (presenter.savedOrder.orderType != TebStockOrderType.market()
                                && presenter.savedOrder.orderType != TebStockOrderType.marketToLimit())
                            (presenter.savedOrder.price).formatNumber(t.first.digitCount)
                        else "-")
                it.setMainOrderBottomRightValue(
                        if (presenter.savedOrder.orderType != TebStockOrderType.market()
                                && presenter.savedOrder.orderType != TebStockOrderType.marketToLimit())
                            (presenter.savedOrder.price * presenter.savedOrder.amount).formatNumber(2)
                        else "-")
                it.setStockDetail(t.first)
            }
        }
    }

    /**
     * T must be the String produced by ResponseMessageMapper.
     */
    class ModifyResultConsumer<T>(private val view: SearchView,
                                  private val presenter: OrderModifyPresenter)
        : Consumer<T> {

        override fun accept(t: T) {
            view.dismissProgress()
            presenter.viewable.showResultMessage(t as String)
        }
    }
}
