/*
 * Quick buy and sell from the symbol detail screen. The caller sets the symbol and the quantity,
 * then calls buy or sell. That builds an approval summary for the view; after approval,
 * submitOrder places an order with price 0.0. VIOP symbols go straight to the VIOP order service.
 * Other symbols first fetch their trade detail, which may hand a notice to the view instead of
 * sending. Results and errors flow back to the SymbolDetailView and the given approval view.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import android.annotation.SuppressLint
import app.common.OrderSource
import app.ui.helpers.subscribeDefaultThread
import app.storage.getConfigValue
import app.storage.isNullOrZero
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.exceptions.RequireValidationException
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages.describeThrowable
import com.mirovel.android.tebyatirim.model.order.StockOrder
import com.mirovel.android.tebyatirim.model.order.StockOrderService
import com.mirovel.android.tebyatirim.model.order.TebStockOrderType
import com.mirovel.android.tebyatirim.model.order.TebStockValidityType
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService
import com.mirovel.android.tebyatirim.model.order.TebViopOrderType
import com.mirovel.android.tebyatirim.model.order.TebViopValidityType
import com.mirovel.android.tebyatirim.model.order.ViopOrder
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.uikit.StatusType

/**
 * The QuickBuySell component builds all four collaborators from the app component, a fresh
 * SymbolDetailModule and the lifecycle owner.
 */
class SymbolDetailQuickBuySellPresenter(private val stockOrderInteractor: StockOrderService, private val viopOrderInteractor: TebViopOrderService, private val rxAdapter: SymbolDetailRxAdapter, private val viewable: SymbolDetailView) {
    /**
     * Null until setSymbol is called. While it is null, buy and sell show nothing and submitOrder
     * returns at once.
     */
    private var symbol: Symbol? = null
    /**
     * Starts at 0 and is checked with isNullOrZero before any confirmation. The same value feeds
     * both the summary and the order.
     */
    private var quantity: Int = 0

    /**
     * Also pushes the current quantity to the view, so a quantity set before the symbol is shown
     * again. setQuantity itself never touches the view.
     */
    fun setSymbol(symbol: Symbol) {
        this.symbol = symbol
        viewable.setValueAmount(this.quantity)
    }

    fun setQuantity(quantity: Int) {
        this.quantity = quantity
    }

    /**
     * If the quantity check fails, an error message is shown and no summary is built. sell mirrors
     * this with SELL.
     */
    fun buy() {
        if (this.quantity.isNullOrZero()) {
            viewable.showMessage("Lütfen adet giriniz.\n", StatusType.ERROR)
        } else {
            showOrderConfirmation(BuySellType.BUY)
        }
    }

    fun sell() {
        if (this.quantity.isNullOrZero()) {
            viewable.showMessage("Lütfen adet giriniz.\n", StatusType.ERROR)
        } else {
            showOrderConfirmation(BuySellType.SELL)
        }
    }

    /**
     * Copies the field to a local so the null check allows a smart cast. With no symbol set, the
     * call does nothing.
     */
    private fun showOrderConfirmation(buySell: BuySellType) {
        val symbol = symbol
        if (symbol != null) {
            val isViop = symbol.isViop
            viewable.showOrderApproval(buildApprovalModel(buySell, isViop), buySell)
        }
    }


    /**
     * Shows the bare symbol code, without the serial suffix that buildOrderSymbol adds when
     * sending. Price type and validity names are chosen by isViop to match what is sent. Price and
     * total read "-" because the order carries price 0.0. For quantity 10, both the amount and the
     * "Adet" value read "10".
     */
    private fun buildApprovalModel(buySell: BuySellType, isViop: Boolean): OrderApproveEntity {
        return OrderApproveEntity(
            symbolCode = ApproveString(this.symbol?.code
                    ?: ""),
            buySellType = buySell,
            amount = ApproveString(this.quantity.toString()),
            priceType = ApproveString(if (isViop) TebViopOrderType.PYS.name else TebStockOrderType.getMarket().name),
            topLeft = ApproveString("Geçerlilik") to ApproveString(if (isViop) TebViopValidityType.KIE.name else TebStockValidityType.KIE.name),
            bottomLeft = ApproveString("Fiyat") to ApproveString("-"),
            topRight = ApproveString("Adet") to ApproveString(this.quantity.toString()),
            bottomRight = ApproveString("Tutar") to ApproveString("-"),
            subEntities = arrayListOf(),
            isInChain = false
        )
    }

    /**
     * Call after approval. It calls hideLoading on the approval view before any request and
     * showLoading when a result or error arrives. The returned subscription is not kept.
     */
    @SuppressLint("CheckResult")
    fun submitOrder(orderApproveViewable: OrderApproveView, buySellType: BuySellType, tab: Int) {
        val symbol = symbol ?: return

        orderApproveViewable.hideLoading()

        // VIOP orders skip the trade-detail lookup and the notices that stocks go through.
        if (symbol.isViop) {
            // Fast VIOP order: price 0.0, no stop, no trigger type, and empty destination market and expiry date.
            viopOrderInteractor.placeOrder(
                ViopOrder(
                    code = symbol.code,
                    buySellType = buySellType.type,
                    orderType = TebViopOrderType.PYS.key,
                    amount = this.quantity,
                    price = 0.0,
                    validity = TebViopValidityType.KIE.key,
                    isStopOrder = false,
                    destinationMarket = "",
                    expireDate = ""
                )
            ).subscribeDefaultThread().subscribe({
                orderApproveViewable.showLoading()
                // On success the approval view is dismissed and the message is shown as success.
                // On failure it stays open and the message is shown as an error.
                if (it.isSuccess) {
                    orderApproveViewable.dismiss()
                    viewable.showMessage(it.message, StatusType.SUCCESS)
                } else {
                    orderApproveViewable.showLoading()
                    viewable.showMessage(it.message, StatusType.ERROR)
                }
            }, {
                orderApproveViewable.showLoading()
                viewable.handleError(it)
            })
        } else {

            // A fetch error goes to handleError, and no order is sent.
            rxAdapter.requestTradeStockDetail(symbol).subscribeDefaultThread().subscribe({
                orderApproveViewable.showLoading()

                showMarketRiskWarning(it, orderApproveViewable, buySellType, tab)

            }, {
                orderApproveViewable.showLoading()
                viewable.handleError(it)
            })
        }
    }

    // Shows the market specific notice before the order is sent; other stocks are sent directly.
    private fun showMarketRiskWarning(detail: TradeStockDetail?, orderApproveViewable: OrderApproveView, buySell: BuySellType, tab: Int) {
        // Branches are tried in order, so market codes win over serial codes: a detail with market
        // "T" and serial "R" gets the market notice. A null detail fails every test and is sent
        // directly. Each text comes from getConfigValue by key, falling back to a built-in text
        // when that returns null. In the notice branches, nothing is sent here; the side, approval
        // view and tab go to the view along with the text.
        when {
            detail?.stockBistMarketCode == "T" -> {
                viewable.showMessage(getConfigValue("sALT")
                        ?: "İşlem yapmak istediğiniz payın yer aldığı Alt Pazar paylarında, derinliğin/likiditenin sınırlı olabileceği dolayısıyla aşağı/yukarı yönlü sert fiyat hareketleri ihtimalinin daha yüksek olabileceğini dikkate alarak piyasa risklerinin net bir şekilde farkında olunması, bu riskler değerlendirilerek işlem yapılması ve fiyat riskinin sınırlandırılabilmesi için alım-satım emirlerinin mümkün olduğu kadar limit fiyatlı emir şeklinde iletilmesi hususları önemle dikkatlerinize sunulur.",
                        buySell, orderApproveViewable, tab)
            }
            detail?.stockBistMarketCode == "W" -> {
                viewable.showMessage(getConfigValue("sYIP")
                        ?: "İşlem yapmak istediğiniz payın yer aldığı Yakın İzleme Pazarı’nda\nderinliğin/likiditenin sınırlı olabileceği, dolayısıyla aşağı/yukarı yönlü fiyat hareketleri ihtimalinin daha yüksek olabileceği,\nİşlem gören payların Borsa tarafından yakından takip edildiği ve bu sebeple KAP’ta ilan edilen finansal tablolar, açıklamalar ve Borsa ve SPK duyuruları\ndikkate alınarak piyasa risklerinin net bir şekilde farkında olunması, bu riskler değerlendirilerek işlem yapılması ve fiyat riskinin sınırlandırılabilmesi için alım-satım emirlerinin mümkün olduğu kadar limit fiyatlı emir şeklinde iletilmesi  hususları önemle dikkatinize sunulur.",
                        buySell, orderApproveViewable, tab)
            }
            detail?.stockBistMarketCode == "S" -> {
                viewable.showMessage(getConfigValue("sSIP")
                        ?: "İşlem yapmak istediğiniz payın yer aldığı Piyasa Öncesi İşlem Platformu’nda\nHalka açık ortaklık statüsünde olup Borsa kotunda olmayan şirketlerin ve/veya fiili dolaşım oranı düşük olan şirketlerin payların işlem gördüğü,\nderinliğin/likiditenin sınırlı olabileceği, dolayısıyla aşağı/yukarı yönlü fiyat hareketleri ihtimalinin daha yüksek olabileceği\ndikkate alınarak piyasa risklerinin net bir şekilde farkında olunması, bu riskler değerlendirilerek işlem yapılması ve fiyat riskinin sınırlandırılabilmesi için alım-satım emirlerinin mümkün olduğu kadar limit fiyatlı emir şeklinde iletilmesi  hususları önemle dikkatinize sunulur.",
                        buySell, orderApproveViewable, tab)
            }
            detail?.serialCode == "HE" -> viewable.showMessage(getConfigValue("isHE")
                    ?: "Halka arz emri gönderilecektir", buySell, orderApproveViewable, tab)
            detail?.serialCode == "BE" -> viewable.showMessage(getConfigValue("isBE")
                    ?: "Emriniz birincil piyasaya gönderilecektir", buySell, orderApproveViewable, tab)
            detail?.serialCode == "R" -> viewable.showMessage(getConfigValue("isRuchan")
                    ?: "Emriniz rüçhan pazarına iletilecektir", buySell, orderApproveViewable, tab)
            else -> submitStockOrder(buySell, orderApproveViewable, tab)
        }
    }

    /**
     * Sends with the market order type, KIE validity, price 0.0 and isOpenSale 0. The order source
     * tells fast buy from fast sell, and tab passes through unchanged.
     */
    @SuppressLint("CheckResult")
    fun submitStockOrder(buySellType: BuySellType, orderApproveViewable: OrderApproveView, tab: Int) {
        orderApproveViewable.hideLoading()
        // Reads the stored symbol; a null symbol yields an empty code.
        val code = buildOrderSymbol(symbol)
        stockOrderInteractor.placeOrder(StockOrder(
            code = code,
            buySellType = buySellType.type,
            orderType = TebStockOrderType.getMarket(),
            amount = this.quantity,
            price = 0.0,
            validity = TebStockValidityType.KIE,
            isOpenSale = 0
        ), if (buySellType == BuySellType.BUY) OrderSource.SYMBOL_DETAIL_FAST_BUY else OrderSource.SYMBOL_DETAIL_FAST_SELL, tab)
                .subscribeDefaultThread().subscribe({
                    orderApproveViewable.showLoading()
                    if (it.isSuccess) {
                        orderApproveViewable.dismiss()
                        viewable.showMessage(it.message, StatusType.SUCCESS)
                    } else {
                        orderApproveViewable.showLoading()
                        viewable.showMessage(it.message, StatusType.ERROR)
                    }
                }, {
                    orderApproveViewable.showLoading()
                    // A RequireValidationException returns to the approval view through
                    // showOrderApprovalError with its described text. Any other error goes to
                    // handleError.
                    if (it is RequireValidationException) {
                        viewable.showOrderApprovalError(orderApproveViewable, buySellType, describeThrowable(it))
                    } else {
                        viewable.handleError(it)
                    }
                })

    }

    // Rights, primary market and public offering symbols are sent with their serial code appended.
    private fun buildOrderSymbol(symbol: Symbol?): String {
        // Example: code "ABC" with serial "R" gives "ABC.R", and with "BE" gives "ABC.BE". Any
        // other serial, or none, gives "ABC". A null symbol gives "", and a null code with serial
        // "R" gives ".R".
        return when {
            // A matching serial proves the symbol is non-null, which permits symbol.code without a
            // safe call.
            symbol?.serialCode == "R" || symbol?.serialCode == "BE" || symbol?.serialCode == "HE" -> {
                (symbol.code ?: "") + (symbol.serialCode?.let { ".$it" } ?: "")
            }
            else -> {
                symbol?.code ?: ""
            }
        }
    }


}
