/*
 * Drives the screen for changing an existing stock order. The constructor copies the order's type,
 * validity, price and amount into mutable fields, and the view's callbacks update them. Each
 * change calls refreshSubmitButton, so the update button is enabled only while something differs
 * from the original. populateOrderDetails must run first: it replays the stored selections and
 * loads contract details, which later selections use for price digits and a default price. The
 * confirm and submit methods then read the edited fields.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.StockOrderModify
import com.mirovel.android.tebyatirim.model.order.StockOrderService
import com.mirovel.android.tebyatirim.model.order.TebStockOrderType
import com.mirovel.android.tebyatirim.model.order.TebStockValidityType
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder
import app.storage.formatNumber
import app.common.OrderSource
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import e.a.a.a.tradeview.ContractDetailLoader
import app.resources2.symbol.SymbolProperty
import app.resources2.date.util.DateUtilities
import app.resources2.common.date.FDate
import app.resources2.model.number.FNumber
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class StockOrderModifyPresenter(private val tebStockDailyOrder: TebStockDailyOrder, internal val viewable: StockOrderModifyView, private val stockOrderInteractor: StockOrderService, futureTypeHelper: OrderTypeRepository, symbolProperty: SymbolProperty, private val tebUser: SessionState, private val lifecycleOwner: LifecycleOwner) {

    private val orderTypes: List<TebStockOrderType> = futureTypeHelper.getStockOrderTypes()
    private val validityTypes: List<TebStockValidityType> = futureTypeHelper.getStockValidityTypes()
    /**
     * Holds the validity options offered for the current order type. It starts as a copy of all
     * types and is rebuilt on each order type selection.
     */
    private val availableValidityTypes: MutableList<TebStockValidityType> = ArrayList<TebStockValidityType>().apply { addAll(validityTypes) }
    /**
     * Stays null until fetchContractDetail succeeds. Until then, order type selection falls back
     * to 3 digits and cannot fill in a default price.
     */
    private var contractDetail: TradeContractDetail? = null
    private var expiryDate: FDate? = null
    private var orderType: TebStockOrderType? = tebStockDailyOrder.orderType
    private var validityType: TebStockValidityType? = tebStockDailyOrder.validityType
    internal var price: Double? = tebStockDailyOrder.price
    private var amount: Int = tebStockDailyOrder.amount

    private var accountNumber = tebUser.symbolCode.orEmpty()

    /**
     * Compares the four editable values with the original order. Example: with an original price
     * of 10.5, typing 10.5 again keeps the button disabled, and 10.6 enables it. The expiry date
     * is not part of the comparison.
     */
    private fun refreshSubmitButton() {

        if (orderType == tebStockDailyOrder.orderType && validityType == tebStockDailyOrder.validityType && price == tebStockDailyOrder.price && amount == tebStockDailyOrder.amount) {
            viewable.disableUpdate()
        } else {
            viewable.enableUpdate()
        }
    }

    /**
     * Nothing loads until subscription. Each subscriber creates its own loader bound to the
     * lifecycle owner, and ContractDetailCallback ends the Single.
     */
    private fun fetchContractDetail(): Single<TradeContractDetail> {
        return Single.create(object : SingleOnSubscribe<TradeContractDetail> {
            override fun subscribe(emitter: SingleEmitter<TradeContractDetail>) {
                val contractDetailLoader = ContractDetailLoader.create(lifecycleOwner, ContractDetailCallback(emitter))
                contractDetailLoader.setSymbol(tebStockDailyOrder.symbol)
                contractDetailLoader.load()
            }
        })
    }

    /**
     * Looks the type up by name. An unknown name leaves all state unchanged but still refreshes
     * the button. Every branch resets the validity to the first allowed option, replacing any
     * earlier choice.
     */
    fun onOrderTypeSelected(orderType: String) {
        orderTypes.find { it.name == orderType }?.let { selectedOrderType ->
            this.orderType = selectedOrderType

            when (selectedOrderType) {
                TebStockOrderType.getLimit() -> {
                    availableValidityTypes.clear()
                    availableValidityTypes.addAll(validityTypes)

                    viewable.setValidityOptions(availableValidityTypes.map { it.sid })
                    validityType = availableValidityTypes.firstOrNull()
                    viewable.setValidity(validityType?.sid ?: "")

                    // A price that is already set is shown with the contract's digit count, or
                    // with 3 digits before the contract loads. With no price, the contract's last
                    // trade price becomes the price; nothing is filled in if the contract has not
                    // loaded yet.
                    price?.let {
                        viewable.setPriceSelectValue(FNumber.create(it).also {
                            it.setDigits(contractDetail?.digitCount ?: 3)
                        }.toString())
                    } ?: run {
                        contractDetail?.let { detail ->
                            price = detail.lastTradePrice.value
                            viewable.setPriceSelectValue(detail.lastTradePrice.display)
                        }
                    }
                    viewable.setPriceSelectVisible(true)
                }

                // Market orders are limited to GUN validity and hide the price. The stored price
                // is kept, and submit still sends it.
                TebStockOrderType.getMarket() -> {

                    availableValidityTypes.clear()
                    availableValidityTypes.add(TebStockValidityType.GUN)

                    viewable.setValidityOptions(availableValidityTypes.map { it.sid })
                    validityType = availableValidityTypes.firstOrNull()
                    viewable.setValidity(validityType?.sid ?: "")

                    viewable.setPriceSelectVisible(false)
                }

                TebStockOrderType.getMarketToLimit() -> {
                    availableValidityTypes.clear()
                    availableValidityTypes.addAll(validityTypes)

                    viewable.setValidityOptions(availableValidityTypes.map { it.sid })
                    validityType = availableValidityTypes.firstOrNull()
                    viewable.setValidity(validityType?.sid ?: "")

                    viewable.setPriceSelectVisible(false)
                }
            }
        }

        refreshSubmitButton()
    }

    /**
     * If the parse yields null, price becomes null; refreshSubmitButton counts that as a change,
     * and submit sends it as 0.0.
     */
    fun onPriceChanged(price: String) {
        this.price = FNumber.create(price).toDoubleOrNull()

        refreshSubmitButton()
    }

    /**
     * Call this once, after construction. The order type is replayed before the validity because
     * onOrderTypeSelected overwrites validityType with the first option; the validity replay then
     * restores the original one.
     */
    fun populateOrderDetails() {
        with(viewable) {
            setAccountNumber(accountNumber)
            setMainOrderHeaderLeft(tebStockDailyOrder.mCode)
            setMainOrderHeaderRight(tebStockDailyOrder.mBuySellType.displayName + " / " + (orderType?.name ?: ""))

            setMainOrderIndicatorColor(when (tebStockDailyOrder.buySellType) {
                BuySellType.BUY -> R.color.shamrock_two
                BuySellType.SELL -> R.color.vermillion
                else -> 0
            })
            showSymbol(tebStockDailyOrder.symbol)

            setOrderTypeOptions(orderTypes.map { it.name })

            setMainOrderTopLeftLabel("Geçerlilik")
            setMainOrderTopRightLabel("Fiyat")
            setMainOrderBottomLeftLabel("Adet")
            setMainOrderBottomRightLabel("Tutar")

            setMainOrderTopRightValue(FNumber.create(tebStockDailyOrder.price).toString())
            setMainOrderBottomLeftValue(amount.toString())
            setMainOrderBottomRightValue(FNumber.create(tebStockDailyOrder.price * amount).toString())

            setAmountValue2(amount)

            orderType?.let {
                onOrderTypeSelected(it.name ?: "")

                tebStockDailyOrder.orderType?.sid?.let {
                    setOrderType(it)
                }
            }

            (tebStockDailyOrder.validityType ?: validityType)?.let {
                // Falls back to the validity chosen by the order type replay when the original
                // order has none. The top-left value is read after this handler has set
                // validityType.
                onValidityTypeSelected(it.sid ?: "")

                setMainOrderTopLeftValue(validityType?.name ?: "")

                tebStockDailyOrder.validityType?.sid?.let {
                    setValidity(it)
                }
            }

            // doOnSuccess stores the detail before StockContractDetailConsumer runs, so later
            // order type selections can use its digits and last price.
            showProgress()
            // Progress is dismissed by StockContractDetailConsumer on success, and by ErrorConsumer
            // otherwise.
            fetchContractDetail().doOnSuccess { contractDetail = it }.defaultThread().subscribe(StockContractDetailConsumer(viewable, this@StockOrderModifyPresenter), ErrorConsumer<Any>(viewable))
        }
    }

    /**
     * Sends the edited amount, and the price as 0.0 when none is set. The order id, shown amount
     * and update number come from the data map, and the id is empty when EmirId is absent.
     */
    fun submitModification() {

        viewable.showProgress()

        stockOrderInteractor.modifyOrder(StockOrderModify(
                criteria = "1",
                orderId = tebStockDailyOrder.dataMap["EmirId"] as String? ?: "",
                amount = amount,
                price = price ?: 0.0,
                showAmount = FNumber.create(tebStockDailyOrder.dataMap["GorunenAdet"] as String?).intValue(),
                updateNumber = FNumber.create(tebStockDailyOrder.dataMap["UpdateNum"] as String?).intValue()), OrderSource.STOCK_DAILY_ORDER)
                .defaultThread()
                .subscribe(ModifyResultConsumer(viewable, this), ErrorConsumer<Any>(viewable))
    }

    fun showConfirmDialog() {
        // Shows the summary item plus the new price and new total to two decimals. A null price
        // shows "0" and a total of 0; for example, 10.6 × 100 gives 1060 before formatting.
        viewable.showOrderDetails(mutableListOf(createDetailItem()), listOf<Pair<String, String>>(
                "Yeni Fiyat" to (price?.formatNumber(2) ?: "0"),
                "Yeni Tutar" to ((price ?: 0.0) * amount).formatNumber(2)
        ))
    }

    /**
     * Matches by sid. An unknown sid keeps the previous validity but still updates the date field
     * and the button.
     */
    fun onValidityTypeSelected(validityType: String) {
        validityTypes.find { it.sid == validityType }?.let {
            this.validityType = it
        }

        when (this.validityType) {
            TebStockValidityType.TAR -> {
                viewable.setDateVisible(true)
                // TAR needs a date. The first selection defaults it to tomorrow, and later
                // selections reuse that date instead of resetting it.
                expiryDate?.let {
                    viewable.setDate(DateUtilities.format(it, "DD.MM.YYYY"))
                } ?: run {
                    expiryDate = DateUtilities.today().plusDays(1)
                    viewable.setDate(DateUtilities.format(expiryDate!!, "DD.MM.YYYY"))
                }
            }
            else -> {
                viewable.setDateVisible(false)
            }
        }
        refreshSubmitButton()
    }

    fun createDetailItem(): OrderApproveEntity {
        // The price and total cells show the original order's values only when the current type is
        // LIMIT, and a dash otherwise. For an order that was LIMIT originally, the price is struck
        // through when it changed (10.5 to 10.6 strikes, keeping 10.5 does not); for other orders
        // it is struck through when the order type changed. The total is always struck through.
        return OrderApproveEntity(
                symbolCode = ApproveString(tebStockDailyOrder.mCode),
                buySellType = tebStockDailyOrder.mBuySellType,
                amount = ApproveString(amount.toString()),
                priceType = ApproveString(orderType?.name ?: ""),
                bottomLeft = ApproveString("Geçerlilik") to ApproveString(validityType?.name ?: ""),
                topRight = ApproveString("Fiyat") to ApproveString(
                        string = if (orderType == TebStockOrderType.getLimit()) tebStockDailyOrder.price.formatNumber(2) else "-",
                        isStrikeThrough = if (tebStockDailyOrder.orderType == TebStockOrderType.getLimit()) tebStockDailyOrder.price != this.price else tebStockDailyOrder.orderType != this.orderType),
                topLeft = ApproveString("Adet") to ApproveString(amount.formatNumber(0)),
                bottomRight = ApproveString("Tutar") to ApproveString(
                        string = if (orderType == TebStockOrderType.getLimit()) (tebStockDailyOrder.price * amount).formatNumber(2) else "-",
                        isStrikeThrough = true),
                subEntities = arrayListOf(),
                isInChain = false
        )
    }
}
