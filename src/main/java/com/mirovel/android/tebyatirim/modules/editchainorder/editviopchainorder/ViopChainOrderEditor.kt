/*
 * Presenter state for one VIOP chain row: the fields below are seeded from the chain item or daily
 * order, and onViewCreated pushes them to the view. loadContract then fetches the contract detail,
 * which enables the form and proposes a price. Each on…Changed callback writes one field back, and
 * onOkClicked validates those fields and builds the ChainOrderItem. The contract field is the
 * shared gate: until a load succeeds, validation fails and nothing can be built or sent.
 * onApproveConfirmed does anything only after onOkClicked has shown the approve dialog for a daily
 * order.
 */
package com.mirovel.android.tebyatirim.modules.editchainorder.editviopchainorder

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import app.resources2.common.date.FDate
import app.resources2.model.number.FNumber
import app.resources2.service.request.ResponseStatus
import app.portfolio.PortfolioRepository
import app.resources2.symbol.SymbolProperty
import app.storage.formatNumber
import app.storage.isNullOrZeroOrNaN
import app.ui.helpers.subscribeDefaultThread
import app.ui.helpers.toOrderValue
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService
import com.mirovel.android.tebyatirim.model.order.TebViopOrderType
import com.mirovel.android.tebyatirim.model.order.TebViopValidityType
import com.mirovel.android.tebyatirim.modules.order.ViewVisibility
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.TebViopDailyOrder
import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.SymbolCategory
import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.SymbolSearchMode
import com.mirovel.android.tebyatirim.uikit.StatusType
import e.a.a.a.tradeview.ContractDetailListener
import e.a.a.a.tradeview.ContractDetailLoader
import io.reactivex.Single

/**
 * Edits one VIOP row of a chain. With a chain item (from the chain screen) the edited row is handed
 * back through finishWithChainOrderItem and nothing is sent. With a daily order (from the daily
 * orders list) the row is added to that order's chain: approve dialog, then placeChainOrderItem with
 * the clOrdId of the last order of the chain as ParentRef. The component also hands over the
 * portfolio repository; a chain row needs no portfolio data, so it is not kept.
 */
internal class ViopChainOrderEditor(
    private val view: EditViopChainOrderView,
    private val orderService: TebViopOrderService,
    private val orderTypeRepository: OrderTypeRepository,
    private val chainOrderItem: ChainOrderItem?,
    private val dailyOrder: TebViopDailyOrder?,
    portfolioRepository: PortfolioRepository,
    private val tebUser: SessionState,
    private val lifecycleOwner: LifecycleOwner,
    private val symbolProperty: SymbolProperty
) {

    /**
     * Both lists are read once; the name-based change handlers search only these lists, so a name
     * missing from them leaves the current type unchanged.
     */
    private val orderTypes = orderTypeRepository.getViopOrderTypes()
    private val validityTypes = orderTypeRepository.getViopValidityTypes()

    /**
     * Stays null until a contract load succeeds; a failed load leaves the previous contract in
     * place. onSymbolClicked also reads it to choose the option or derivative category.
     */
    private var contract: TradeContractDetail? = null
    private var isDepthShown = false

    /**
     * The chain item's values come first, then the daily order's, then the defaults.
     */
    private var buySellType: BuySellType = chainOrderItem?.buySellType ?: dailyOrder?.mBuySellType ?: BuySellType.BUY
    /**
     * A daily order contributes its remaining quantity, not its original one, so the form starts
     * with what is still open.
     */
    private var amount: Double? = chainOrderItem?.amount ?: dailyOrder?.remainingQty?.toDouble()
    private var price: Double? = chainOrderItem?.price ?: dailyOrder?.price
    private var isAfterHours: Boolean = chainOrderItem?.afterHoursSession ?: dailyOrder?.afterHourSession ?: false
    /**
     * Only a chain item carries an expiry date, stored as YYYYMMDD text; an empty string counts as
     * no date.
     */
    private var expireDate: FDate? = chainOrderItem?.expireDate?.takeIf { it.isNotEmpty() }?.let { FDate.parse(it, "YYYYMMDD") }

    private var orderType: TebViopOrderType = chainOrderItem?.let { orderTypeRepository.findViopOrderTypeByKey(it.orderTypeId) }
            ?: dailyOrder?.orderType ?: orderTypeRepository.defaultViopOrderType()

    /**
     * GIE and TAR share key "8"; a stored expiry date tells them apart.
     */
    private var validityType: TebViopValidityType = chainOrderItem?.let {
        // Property initializers run in declaration order, so expireDate is already set here; it
        // must stay declared above this property.
        if (expireDate != null && it.validityKey == TebViopValidityType.TAR.key) TebViopValidityType.TAR
        else orderTypeRepository.findViopValidityTypeByKey(it.validityKey)
    } ?: dailyOrder?.validityType ?: orderTypeRepository.defaultViopValidityType()

    /**
     * Must run once before any other callback: it shows the seeded state and starts the contract
     * load that enables the form.
     */
    fun onViewCreated() {
        view.showHeader("Zincir Ekle ${tebUser.symbolCode.orEmpty()}")
        view.showBuySellType(buySellType)
        view.showOrderTypes(orderTypes.map { it.name }, orderType.name)
        view.showValidityTypes(validityTypes.map { it.name }, validityType.name)
        view.showAfterHoursSession(isAfterHours)
        // The price is not shown here; showContract shows it once the contract's digit count is
        // known.
        amount?.let { view.showAmount(it) }
        applyOrderTypeState()
        applyValidityState()

        // Everything but the symbol row stays disabled until the contract detail is loaded.
        view.setOrderContainerState(ViewVisibility.DISABLED)
        view.setDepthContainerState(ViewVisibility.DISABLED)
        view.hideTradeDepth()

        // A daily order's symbol is used as it is. A chain item's code is looked up first; failing
        // that, a symbol is built from the stored fields, with 3 digits when none was stored.
        val symbol = dailyOrder?.symbol ?: chainOrderItem?.let { item ->
            item.tradeContractCode?.let { code ->
                symbolProperty.findSymbol(code).takeIf { !it.isEmpty } ?: Symbol.create(code, "", "", item.tradeContractDigitCount ?: 3,
                        "", "", item.tradeContractServerCode, "")
            }
        }

        // With no symbol, a placeholder is shown and the order and depth containers stay disabled
        // until the user picks one.
        if (symbol == null || Symbol.isEmpty(symbol)) {
            view.showSymbol(0, "Seçiniz")
        } else {
            loadContract(symbol)
        }
    }

    fun onSymbolClicked() {
        view.openSymbolSearch(SymbolSearchMode.TRADE_CONTRACT,
                if (contract?.isOption == true) SymbolCategory.OPTION else SymbolCategory.DERIVATIVE)
    }

    fun onSymbolSelected(symbol: Symbol) {
        // A new contract takes its own prices, so the carried price is dropped.
        price = null
        loadContract(symbol)
    }

    @SuppressLint("CheckResult")
    private fun loadContract(symbol: Symbol) {
        // Any depth or last buy/sell display of the previous contract is cleared before the new
        // one is fetched.
        view.showProgress()
        view.stopLastBuySell()
        isDepthShown = false
        view.hideTradeDepth()
        fetchContractDetail(symbol)
                .subscribe({ detail ->
                    view.hideProgress()
                    showContract(detail)
                }, { error ->
                    view.hideProgress()
                    view.handleError(error)
                })
    }

    /**
     * The loader reports on the main thread, so the Single is used as it is.
     */
    private fun fetchContractDetail(symbol: Symbol): Single<TradeContractDetail> = Single.create { emitter ->
        val loader = ContractDetailLoader.create(lifecycleOwner, object : ContractDetailListener {
            // A null detail is turned into an error, so subscribers only ever receive a non-null
            // contract.
            override fun onSuccess(contractDetail: TradeContractDetail?) {
                if (contractDetail != null) emitter.onSuccess(contractDetail)
                else emitter.onError(ServerException("Sembol bilgisi alınamadı"))
            }

            override fun onError(responseStatus: ResponseStatus?) {
                emitter.onError(ServerException("Sembol bilgisi alınamadı"))
            }

            // Completion and partial details are ignored; only the final onSuccess or onError
            // settles the Single.
            override fun onComplete() {}

            override fun onPartialDetail(partialContractDetail: TradeContractDetail?) {}
        })
        // The symbol must be set before load is called.
        loader.setSymbol(symbol)
        loader.load()
    }

    /**
     * Enabling the containers here is the only way the form becomes editable after onViewCreated
     * disabled it.
     */
    private fun showContract(detail: TradeContractDetail) {
        contract = detail
        view.showSymbol(detail.digitCount, detail.displayCode)
        view.showLastBuySell(detail)
        view.showPrices(detail.digitCount, detail.priceList)
        view.setOrderContainerState(ViewVisibility.VISIBLE)
        view.setDepthContainerState(ViewVisibility.VISIBLE)

        // A carried price is kept; otherwise the side's price (or the last price) is proposed.
        val shownPrice = price ?: (if (buySellType == BuySellType.BUY) detail.sellTradePrice else detail.buyTradePrice)
                .value.takeUnless { it.isNullOrZeroOrNaN() } ?: detail.lastTradePrice.value
        // Stored so that OK uses the proposed price even if the user never edits it.
        price = shownPrice
        // Can still be null when the last price has no value; the field then stays empty.
        if (shownPrice != null) {
            view.showPrice(formatNumber(shownPrice, detail.digitCount, grouping = false))
        }
    }

    /**
     * Expanding does nothing until a contract is loaded, and each loadContract resets the flag.
     */
    fun onDepthExpandClicked() {
        if (isDepthShown) {
            isDepthShown = false
            view.hideTradeDepth()
        } else {
            contract?.let {
                isDepthShown = true
                view.showTradeDepth(it)
            }
        }
    }

    fun onAmountChanged(amount: Double) {
        this.amount = amount
    }

    fun onBuySellTypeChanged(buySellType: BuySellType) {
        this.buySellType = buySellType
    }

    fun onPriceChanged(text: String) {
        // Text that yields no number leaves price null, which validate rejects for a limit order.
        price = FNumber.create(text).toDoubleOrNull()
    }

    fun onAfterHoursSessionChanged(isAfterHours: Boolean) {
        this.isAfterHours = isAfterHours
    }

    fun onOrderTypeChanged(name: String) {
        orderTypes.firstOrNull { it.name == name }?.let {
            orderType = it
            applyOrderTypeState()
        }
    }

    fun onValidityTypeChanged(name: String) {
        validityTypes.firstOrNull { it.name == name }?.let {
            validityType = it
            applyValidityState()
        }
    }

    /**
     * Market and market-to-limit orders carry no price.
     */
    private fun applyOrderTypeState() {
        // Only LMT shows a price; buildChainOrderItem drops the price for every other type.
        view.setPriceContainerState(if (orderType == TebViopOrderType.LMT) ViewVisibility.VISIBLE else ViewVisibility.GONE)
    }

    private fun applyValidityState() {
        // Only TAR uses a date. A date chosen earlier is kept when switching away, but
        // buildChainOrderItem sends it only for TAR.
        if (validityType == TebViopValidityType.TAR) {
            view.setDateContainerState(ViewVisibility.VISIBLE)
            view.showDate(expireDate?.format("DD.MM.YYYY") ?: "Seçiniz")
        } else {
            view.setDateContainerState(ViewVisibility.GONE)
        }
    }

    /**
     * Opens at the chosen date, or tomorrow; no date before tomorrow can be chosen.
     */
    fun onDateClicked() {
        // The second argument is the earliest selectable date.
        val tomorrow = FDate.now().plusDays(1)
        view.showDatePicker(expireDate ?: tomorrow, tomorrow)
    }

    fun onDateSelected(date: FDate) {
        expireDate = date
        view.showDate(date.format("DD.MM.YYYY"))
    }

    /**
     * The checks run in order and the first failure wins: with no contract and no amount, only the
     * symbol message is shown.
     */
    private fun validate(): String? = when {
        contract == null -> "Lütfen sembol seçiniz."
        amount.isNullOrZeroOrNaN() -> "Lütfen adet giriniz."
        orderType == TebViopOrderType.LMT && price.isNullOrZeroOrNaN() -> "Lütfen fiyat giriniz."
        validityType == TebViopValidityType.TAR && expireDate == null -> "Lütfen tarih seçiniz."
        else -> null
    }

    private fun buildChainOrderItem(detail: TradeContractDetail) = ChainOrderItem(
            tradeContractCode = detail.code,
            tradeContractDisplayCode = detail.displayCode,
            tradeContractServerCode = detail.cloudCode,
            tradeContractDigitCount = detail.digitCount,
            tradeContractBoard = detail.board,
            buySellType = buySellType,
            orderTypeId = orderType.key,
            amount = amount,
            price = if (orderType == TebViopOrderType.LMT) price else null,
            validityKey = validityType.key,
            expireDate = if (validityType == TebViopValidityType.TAR) expireDate?.format("YYYYMMDD") else null,
            afterHoursSession = isAfterHours)

    fun onOkClicked() {
        val message = validate()
        val detail = contract
        // detail is re-checked so the compiler can treat it as non-null; validate has already
        // rejected a missing contract.
        if (message != null || detail == null) {
            view.showMessage(message ?: "Lütfen sembol seçiniz.", StatusType.ERROR)
            return
        }
        val item = buildChainOrderItem(detail)
        // Without a daily order the row goes back to the chain screen unsent. Otherwise the
        // progress shown here is cleared by onApproveConfirmed's result.
        if (dailyOrder == null) {
            view.finishWithChainOrderItem(item)
        } else {
            view.showProgress()
            view.showOrderApprove(buildApproveItems(dailyOrder, item))
        }
    }

    /**
     * Amounts are shown with 0 decimals, and the price only for LMT ("-" otherwise). The
     * after-hours row appears only when set. buildApproveItems marks every entity but the first,
     * the daily order itself, as in the chain. The new row takes the editor's current order and
     * validity types.
     */
    private fun toApproveEntity(code: String, buySellType: BuySellType, amount: Double?, orderType: TebViopOrderType?,
                                validity: TebViopValidityType?, price: Double?, digitCount: Int, afterHours: Boolean,
                                isInChain: Boolean) = OrderApproveEntity(
            symbolCode = code.toOrderValue(),
            buySellType = buySellType,
            buySellTypeDisplay = if (buySellType == BuySellType.BUY) "Al" else "Sat",
            amount = amount.formatNumber(0).toOrderValue(),
            priceType = orderType?.name.toOrderValue(),
            topLeft = "Adet".toOrderValue() to amount.formatNumber(0).toOrderValue(),
            bottomLeft = "Geçerlilik".toOrderValue() to validity?.name.toOrderValue(),
            topRight = "Fiyat".toOrderValue() to (if (orderType == TebViopOrderType.LMT) price.formatNumber(digitCount) else "-").toOrderValue(),
            bottomRight = if (afterHours) ApproveString("Akşam Seansı") to ApproveString("Evet") else null,
            subEntities = emptyList(),
            isInChain = isInChain)

    /**
     * The daily order and its chain first, then the new row.
     */
    private fun buildApproveItems(order: TebViopDailyOrder, item: ChainOrderItem): List<OrderApproveEntity> =
            (listOf(order) + order.chainOrders).mapIndexed { index, it ->
                toApproveEntity(it.displayCode, it.mBuySellType, it.remainingQty.toDouble(), it.orderType, it.validityType,
                        it.price, it.symbol.digitCount, it.afterHourSession, index != 0)
            } + toApproveEntity(item.tradeContractDisplayCode.orEmpty(), item.buySellType, item.amount, orderType,
                    validityType, item.price, item.tradeContractDigitCount ?: 3, item.afterHoursSession, true)

    @SuppressLint("CheckResult")
    fun onApproveConfirmed(approveView: OrderApproveView) {
        // Sends nothing unless both a daily order and a loaded contract exist.
        val order = dailyOrder ?: return
        val detail = contract ?: return
        // hideLoading puts the dialog's progress over its content.
        approveView.hideLoading()
        // The row is linked to the last order of the chain, or to the daily order itself when its
        // chain is empty: for order A with chain [B, C], C's clientOrderId is the parent.
        orderService.placeChainOrderItem(buildChainOrderItem(detail), (order.chainOrders.lastOrNull() ?: order).clientOrderId)
                .subscribeDefaultThread()
                .subscribe({ result ->
                    approveView.dismiss()
                    view.hideProgress()
                    view.showSuccessMessage(result.message)
                }, { error ->
                    approveView.showLoading()
                    // Clears the progress that onOkClicked showed before opening the dialog.
                    view.hideProgress()
                    view.handleError(error)
                })
    }
}

/** The screen's name for its presenter. */
internal typealias EditViopChainOrderPresenter = ViopChainOrderEditor
