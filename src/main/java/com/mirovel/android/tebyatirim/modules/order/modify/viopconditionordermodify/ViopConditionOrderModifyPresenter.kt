/*
 * Drives the screen that modifies a VIOP condition order taken from the daily orders list.
 * populateView starts the contract-detail lookup and fills the view from the original order, whose
 * fields are copied into vals when the presenter is built; only newPrice changes later, through
 * setNewPrice. showConfirmation either opens the approval dialog built from those copies or calls
 * submitModification directly. submitModification sends a ViopOrder through the service and routes
 * the result to ModifyResultConsumer or ErrorConsumer. The board from the contract lookup, stored
 * when the lookup succeeds, is sent as the destination market.
 */
package com.mirovel.android.tebyatirim.modules.order.modify.viopconditionordermodify

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService
import com.mirovel.android.tebyatirim.model.order.TebViopOrderType
import com.mirovel.android.tebyatirim.model.order.TebViopValidityType
import com.mirovel.android.tebyatirim.model.order.ViopOrder
import com.mirovel.android.tebyatirim.modules.order.ConditionOrderType
import com.mirovel.android.tebyatirim.modules.order.OrderResult
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveSubEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.TebViopDailyOrder
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults
import app.resources2.symbol.SymbolProperty
import app.resources2.date.util.DateUtilities
import app.resources2.common.date.FDate
import app.resources2.model.number.FNumber
import app.resources2.service.request.ResponseStatus
import e.a.a.a.tradeview.ContractDetailListener
import e.a.a.a.tradeview.ContractDetailLoader
import app.symbolsearch.contract.SearchView
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import app.ui.helpers.toDate
import app.storage.formatNumber
import app.storage.parseDoubleOrDefault
import io.reactivex.functions.Consumer

/**
 * One presenter serves one daily order; every value it displays and submits comes from
 * tebViopDailyOrder, so another order needs a new presenter.
 */
class ViopConditionOrderModifyPresenter(
    private val viewable: ViopConditionOrderModifyView,
    private val tebViopDailyOrder: TebViopDailyOrder,
    private val symbolProperty: SymbolProperty,
    private val viopOrderInteractor: TebViopOrderService,
    private val tradeOptionsHelper: SettingsDefaults,
    private val lifecycleOwner: LifecycleOwner
) {

    /**
     * Type, validity, trigger price and remaining quantity are read once here; the view, the
     * summary, the request and the price-change check all use these copies.
     */
    private val mainOrderInternal: TebViopOrderType? = tebViopDailyOrder.orderType
    private val mainOrderExpirationTypeInternal: TebViopValidityType? = tebViopDailyOrder.validityType
    private val mainOrderTriggerPriceInternal: Double = tebViopDailyOrder.triggerPrice.parseDoubleOrDefault()
    private val remainingQty: Int = tebViopDailyOrder.remainingQty

    /**
     * Starts equal to the trigger price, so buildNewPriceItems returns null and the summary row is
     * not flagged until setNewPrice stores a different value; this value becomes the request's
     * stopPrice.
     */
    private var newPrice = tebViopDailyOrder.triggerPrice.parseDoubleOrDefault()

    /**
     * Null when the order's data map has no ExpireDate; it is formatted into the summaries only
     * when validity is TAR.
     */
    private val expirationDateInternal: FDate? =
        (tebViopDailyOrder.dataMap["ExpireDate"] as String?)?.toDate("dd.MM.yyyy")
    /**
     * Filled asynchronously by onSuccess; until then, or after a failed lookup, submitModification
     * sends an empty destination market.
     */
    private var tradeContractDetail: TradeContractDetail? = null

    /**
     * Only onSuccess and onError act; the complete and partial callbacks do nothing, so a partial
     * detail is never stored.
     */
    private val listenerInternal = object : ViopConditionOrderModifyListener {
        override fun onComplete() {
        }

        override fun onPartialDetail(partialContractDetail: TradeContractDetail?) {
        }

        override fun onSuccess(contractDetail: TradeContractDetail?) {
            this@ViopConditionOrderModifyPresenter.tradeContractDetail = contractDetail
        }

        // Falls back to FAIL_PARSE when the loader reports no status, so the view always gets a
        // non-null status.
        override fun onError(responseStatus: ResponseStatus?) {
            viewable.dismissProgress()
            viewable.showServiceError(responseStatus ?: ResponseStatus.FAIL_PARSE)
        }
    }

    /**
     * Created on first access, which is populateView, with lifecycleOwner and listenerInternal.
     */
    private val tradeContractDetailHelper: ContractDetailLoader by lazy {
        ContractDetailLoader.create(lifecycleOwner, listenerInternal)
    }

    fun populateView() {
        // The symbol must be set before load, which starts the contract lookup.
        tradeContractDetailHelper.setSymbol(tebViopDailyOrder.symbol)
        tradeContractDetailHelper.load()

        viewable.setMainOrderHeaderLeft(tebViopDailyOrder.mCode)
        // The side's displayName and the type name are joined by a slash; a null order type leaves
        // the part after the slash empty.
        viewable.setMainOrderHeaderRight("${tebViopDailyOrder.mBuySellType.displayName} / ${tebViopDailyOrder.orderType?.name ?: ""}")


        viewable.setSymbol(tebViopDailyOrder.symbol)

        viewable.setMainOrderTopLeftLabel("Emir Tipi")
        viewable.setMainOrderTopRightLabel("Fiyat")
        viewable.setMainOrderBottomLeftLabel("Adet")
        viewable.setMainOrderBottomRightLabel("Geçerlilik")
        // A null price is shown as 0, formatted with the symbol's digitCount.
        viewable.setMainOrderTopRightValue(FNumber.create(tebViopDailyOrder.price ?: 0.0).apply {
            digitCount = tebViopDailyOrder.symbol.digitCount
        }.toString())

        viewable.setMainOrderBottomLeftValue(remainingQty.toString())

        viewable.setAmountValue2(remainingQty)
        // Any side other than SELL gets the second colour.
        if (tebViopDailyOrder.mBuySellType == BuySellType.SELL) {
            viewable.setMainOrderIndicatorColor(R.color.vermillion)
        } else {
            viewable.setMainOrderIndicatorColor(R.color.shamrock_two)
        }

        // When type or validity is null, its cell is left unset here, while the confirm summary
        // shows a dash instead.
        mainOrderInternal?.also {
            viewable.setMainOrderTopLeftValue(it.name)
        }
        mainOrderExpirationTypeInternal?.also {
            viewable.setMainOrderBottomRightValue(it.name)
        }


        viewable.setConditionPriceValue(mainOrderTriggerPriceInternal)
        // setSymbol is called a second time, now with the symbol looked up by mCode instead of the
        // order's own symbol object.
        viewable.setSymbol(symbolProperty.getSymbol(tebViopDailyOrder.mCode))
        viewable.setSymbolCode(tebViopDailyOrder.triggerSymbol)

        val conditionOrderType = resolveConditionOrderType()

        viewable.setCondition(conditionOrderType.name)

    }


    /**
     * Recomputed from the data map on each call: a TriggerType of exactly "5" gives
     * greater-or-equal, and any other value or a missing key gives less-or-equal.
     */
    private fun resolveConditionOrderType(): ConditionOrderType {
        val triggerType = tebViopDailyOrder.dataMap["TriggerType"] as String?
        return if (triggerType == "5") ConditionOrderType.getGreaterOrEqual() else {
            ConditionOrderType.getLessOrEqual()
        }
    }

    /**
     * A null price is stored as 0.0, which counts as a change unless the trigger price is also
     * 0.0.
     */
    fun setNewPrice(newPrice: Double?) {
        this.newPrice = newPrice ?: 0.0
    }

    /**
     * When the confirmation setting is off, the order is sent at once and no approve view is
     * passed.
     */
    fun showConfirmation() {

        if (tradeOptionsHelper.isViopShowConfirmation()) {
            viewable.showConfirmDialog(mutableListOf(buildOrderSummary()), buildNewPriceItems())
        } else {
            submitModification()
        }
    }

    /**
     * Builds the single entity that the confirm dialog lists; the bottom-right cell holds the
     * expiry date only for TAR validity and is null otherwise.
     */
    private fun buildOrderSummary(): OrderApproveEntity {
        return OrderApproveEntity(
            symbolCode = ApproveString(tebViopDailyOrder.symbol.displayCode),
            buySellType = tebViopDailyOrder.mBuySellType,
            amount = ApproveString(remainingQty.toString()),
            priceType = ApproveString(mainOrderInternal?.name ?: "-"),
            topLeft = ApproveString("Adet") to ApproveString(remainingQty.toString()),
            bottomLeft = ApproveString("Geçerlilik") to ApproveString(
                mainOrderExpirationTypeInternal?.name ?: "-"
            ),
            topRight = ApproveString("Fiyat") to ApproveString(
                FNumber.create(tebViopDailyOrder.price ?: 0.0).toString()
            ),

            bottomRight = if (mainOrderExpirationTypeInternal == TebViopValidityType.TAR) {
                ApproveString("Geçer. Tarihi") to
                        ApproveString(DateUtilities.format(expirationDateInternal, "DD.MM.YYYY"))
            } else {
                null
            },
            subEntities = buildSummaryRows(),
            isInChain = false,
            isConditionOrder = true
        )
    }

    /**
     * Single condition row: its price cell shows the original trigger price to two decimals and
     * passes true as the second argument when newPrice differs, e.g. trigger 12.5 with newPrice
     * 13.0.
     */
    private fun buildSummaryRows(): MutableList<OrderApproveSubEntity> {
        return mutableListOf<OrderApproveSubEntity>().apply {
            add(
                OrderApproveSubEntity(
                    orderType = ApproveString("Emir Şartı"),
                    profitLossType = ApproveString("Emir"),
                    topLeft = ApproveString("Sembol") to
                            ApproveString(tebViopDailyOrder.symbol.displayCode),
                    bottomLeft = ApproveString("Fiyat") to
                            ApproveString(
                                mainOrderTriggerPriceInternal.formatNumber(2),
                                mainOrderTriggerPriceInternal != newPrice
                            ),
                    topRight = ApproveString("Şart") to
                            ApproveString(resolveConditionOrderType().name),
                    bottomRight = if (mainOrderExpirationTypeInternal == TebViopValidityType.TAR) {
                        ApproveString("Geçer. Tarihi") to
                                ApproveString(DateUtilities.format(expirationDateInternal, "DD.MM.YYYY"))
                    } else {
                        null
                    },
                    isInChain = false
                )

            )
        }
    }

    /**
     * Exact double comparison: with trigger 12.5 and newPrice 12.5 the result is null; with
     * newPrice 13.0 it is one pair whose value is "13.0", from Double.toString.
     */
    private fun buildNewPriceItems(): MutableList<Pair<String, String>>? {
        return if (mainOrderTriggerPriceInternal == newPrice) null else {
            mutableListOf("Yeni Fiyat" to newPrice.toString())
        }
    }

    /**
     * Called with no argument from showConfirmation, or with the dialog's approve view, whose
     * loading indicator is hidden before the screen's own progress is shown.
     */
    fun submitModification(approveView: OrderApproveView? = null) {
        approveView?.hideLoading()
        viewable.showProgress()

        // Sends the original type, validity, side, price and remaining quantity with isStopOrder
        // set and an empty expireDate; stopPrice is newPrice passed through formatNumber(3) and
        // parsed back to a double.
        viopOrderInteractor.placeViopOrder(
            ViopOrder(
                msgType = "G",
                code = tebViopDailyOrder.mCode,
                buySellType = tebViopDailyOrder.mBuySellType.type,
                amount = remainingQty,
                price = tebViopDailyOrder.price ?: 0.0,
                orderType = mainOrderInternal?.key ?: "",
                expireDate = "",
                validity = mainOrderExpirationTypeInternal?.key ?: "",
                isStopOrder = true,
                stopPrice = newPrice.formatNumber(3).parseDoubleOrDefault(),
                orderId = tebViopDailyOrder.orderId,
                destinationMarket = tradeContractDetail?.board ?: "",
                triggerType = resolveConditionOrderType()
            )
        ).defaultThread().subscribe(
            ModifyResultConsumer(
                viewable,
                this
            ),
            ErrorConsumer<Any>(viewable)
        )
    }


    /**
     * Assumes the emission is an OrderResult; any other type throws ClassCastException. Success
     * dismisses progress and shows the result message in the success alert.
     */
    class ModifyResultConsumer<T>(
        private val searchView: SearchView,
        private val presenter: ViopConditionOrderModifyPresenter
    ) : Consumer<T> {
        override fun accept(t: T) {
            searchView.dismissProgress()
            val result = t as OrderResult
            presenter.viewable.showSuccessMessage(result.message)
        }

    }

    /**
     * Only narrows ContractDetailListener to a presenter-local type that listenerInternal
     * implements.
     */
    interface ViopConditionOrderModifyListener : ContractDetailListener
}
