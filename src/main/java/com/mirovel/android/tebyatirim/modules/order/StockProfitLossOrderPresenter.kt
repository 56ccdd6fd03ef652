package com.mirovel.android.tebyatirim.modules.order

import androidx.lifecycle.LifecycleOwner
import app.storage.formatNumber
import e.a.a.a.tradeview.StockDetailPresenter
import e.a.a.a.tradeview.StockDetailView
import app.resources2.common.util.AsyncExecutor
import app.resources2.model.number.FNumber
import app.resources2.service.request.ResponseStatus
import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem

/**
 * Tez emir formunun iş mantığını yöneten presenter sınıfı.
 * Sembol seçimi, portföy bilgisi ve emir doğrulama işlemlerini koordine eder.
 * StockDetailPresenter üzerine inşa edilmiştir ve emir doğrulama için OrderValidationHolder kullanır.
 *
 * @param view StockProfitLossOrderView arayüz referansı
 * @param buySellType Alış veya satış işlem türü
 * @param portfolioItem Portföyden gelen ürün (null olabilir)
 * @param dailyOrder Günlük emirden gelen işlem (null olabilir)
 * @param lifecycleOwner Fragment/Activity yaşam döngüsü sahibi
 */
class StockProfitLossOrderPresenter(
    private val view: StockProfitLossOrderView,
    private val buySellType: BuySellType,
    private val portfolioItem: TebPortfolioItem?,
    private val dailyOrder: TebStockDailyOrder?,
    private val lifecycleOwner: LifecycleOwner,
) {

    // Emir doğrulama işlevlerini içeren holder
    private val validationHolder = OrderValidationHolder()

    // Stock detail olaylarını dinleyen listener implementasyonu
    private val listener = object : StockDetailView {
        override fun showLoading() {
        }

        // Ends the progress shown by refreshState. showLoading and showDepth never dismiss it.
        override fun showError(status: ResponseStatus?) {
            view.dismissProgress()
        }

        override fun showDepth(detail: TradeStockDetail?) {}

        override fun showDetail(detail: TradeStockDetail?) {
            // The view is updated inside the runnable handed to AsyncExecutor, not directly in
            // this callback. A null detail shows a generic error and leaves selectedSymbol
            // unchanged.
            AsyncExecutor.post(null, Runnable {
                view.dismissProgress()
                if (detail != null) {
                    view.showDetail(detail)
                    setSelectedSymbol(detail)
                } else {
                    view.showMessage("Beklenmeyen bir hata oluştu.")
                }
            })
        }
    }

    // Seçili sembolün güncel detayı
    private var selectedSymbol: TradeStockDetail? = null

    // Sembol detayları için yardımcı presenter
    private val helper by lazy {
        // Created on first access, so lifecycleOwner and listener are bound when bindPortfolioItem
        // or refreshState first runs.
        StockDetailPresenter.create(lifecycleOwner, listener)
    }

    /**
     * Presenter başlangıcında çağrılır.
     * Veri kaynağını ayarlar, portföy bilgisini view'a gönderir ve durumu yeniler.
     */
    fun bindPortfolioItem() {
        portfolioItem?.let {
            view.showColor(it.color)
            view.showSymbolCode(it.symbol.displayCode)
            view.showCost(FNumber.from(it.cost).doubleValue().formatNumber())
            view.showStock(FNumber.from(it.stock).doubleValue().formatNumber(0))
            view.showPrice(FNumber.from(it.price).doubleValue().formatNumber())
        }

        refreshState()
    }

    /**
     * Durum güncelleme isteği.
     * Aboneliği yeniler, portföy veya günlük emir sembolünü seçip detayı yeniden yükler.
     */
    fun refreshState() {

        view.showProgress()

        // Drops the earlier subscription before another symbol is selected.
        helper.stopDepthUpdates()

        // A portfolio item takes precedence over a daily order. With neither, no symbol is
        // selected, but refreshDetail still runs.
        if (portfolioItem != null) {
            helper.selectSymbol(portfolioItem.symbol)
        } else {
            dailyOrder?.let {
                helper.selectSymbol(it.symbol)
            }
        }

        helper.loadDetail()
    }

    /**
     * Emir gönder isteği.
     * Doğrulama başarılıysa mevcut emrin onay bilgilerini view'a gönderir.
     */
    fun submitOrder() {
        if (validateOrder()) {
            val entity = buildOrderDetails()
            view.showOrderDetails(mutableListOf(entity))
        }
    }

    /**
     * Şuanki emir için onay ekranında gösterilecek verileri hazırlar ve döndürür.
     * @return Onay ekranını oluşturmak için gerekli verileri döndürür.
     */
    private fun buildOrderDetails(): OrderApproveEntity {
        // Amount comes from the portfolio item, then from the daily order, and is 0 otherwise.
        // Stock, cost and price come only from the portfolio item.
        val amount = portfolioItem?.amount?.toInt() ?: dailyOrder?.amount ?: 0
        val stock = portfolioItem?.stock ?: 0.0
        val cost = portfolioItem?.cost ?: 0.0
        val price = portfolioItem?.price ?: ""

        // Code stays empty until a non-null detail has loaded.
        val code = if (selectedSymbol == null) "" else selectedSymbol?.code.orEmpty()
        return OrderApproveEntity(
            symbolCode = ApproveString(code),
            buySellType = buySellType,
            amount = ApproveString(amount.toString()),
            priceType = ApproveString(stock.formatNumber(0)),
            topLeft = ApproveString("Maliyet") to ApproveString(FNumber.from(cost).doubleValue().formatNumber()),
            bottomLeft = ApproveString("K/Z") to ApproveString(FNumber.from(price).doubleValue().formatNumber()),
            topRight = ApproveString("Adet") to ApproveString(FNumber.from(stock).doubleValue().formatNumber(0)),
            bottomRight = ApproveString("-") to ApproveString("-"),
            subEntities = validationHolder.approve(),
            isInChain = false,
            isFromPortfolio = true
        )
    }

    /**
     * Emir parametrelerini doğrular; geçersizse mesaj gösterir.
     */
    private fun validateOrder(): Boolean {
        // first is the pass flag. second is the message shown on failure, with a newline prefixed.
        val result = validationHolder.validator()
        val status = result.first
        val message = "\n" + result.second
        if (!status) {
            view.showMessage(message)
        }
        return status
    }

    /**
     * Sembol ve detay bilgisini saklayarak seçilen sembolü detay olarak view'a yansıtır.
     *
     * @param detail Yüklenen sembol detayı
     */
    private fun setSelectedSymbol(detail: TradeStockDetail) {
        selectedSymbol = detail
        view.showSymbol(detail)
    }

    /**
     * Emir doğrulama için fonksiyonları ayarlar.
     *
     * @param setup Doğrulama işlemlerinin yapılandırıldığı lambda fonksiyonu
     */
    fun configureValidation(setup: OrderValidationHolder.() -> Unit) {
        // Runs the block with the holder as receiver. It must assign validator and approve before
        // submitOrder, or the lateinit access throws.
        validationHolder.setup()
    }
}
