/*
 * Builds parameter maps for stock order calls (placing, parking, modifying, editing chain orders
 * and cancelling chain orders) and sends each through TebRequestClient.sendCustomerRequest under a
 * fixed service name. Each call hands over a response mapper as parser, which reads the first
 * dataset row and either yields an OrderResult or throws. The returned Single carries the result.
 * Nothing is kept between calls besides the injected client.
 */
package com.mirovel.android.tebyatirim.model.order

import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.modules.order.OrderResult
import app.common.OrderSource
import io.reactivex.Single

class StockOrderService(
    private val requestHandler: TebRequestClient
) {
    /**
     * The dated service is chosen when endDate is set; the map is mutable so PBitisTarihi can be
     * added after construction.
     */
    fun placeOrder(order: StockOrder, fromPageType: OrderSource, surveyCheck: Int): Single<OrderResult> = requestHandler.sendCustomerRequest(
        serviceName = if (order.endDate != null) "HisseTarihliAlisSatis" else "HisseAlisSatis",
        params = mutableMapOf<String, Any>(
            "PHisse" to order.code,
            "PAlisSatis" to order.buySellType,
            "PAdet" to order.amount,
            "PFiyat" to order.price,
            "PEmirTipi" to order.orderType.key,
            "PIceberg" to order.iceberg,
            "PGorunenAdet" to order.visibleAmount,
            "PEmirGecerlilikSuresi" to order.validity.key,
            "PTebYatirimEmirTuru" to order.isOpenSale,
            "PAnketKontroluYap" to surveyCheck,
            "IPAdresi" to order.ip,
            "TransactionID" to order.transactionId,
            "DilKodu" to order.language,
            "CikisSayfasi" to fromPageType.code
        ).also { body ->
            // Dated orders carry their end date
            order.endDate?.let {
                body["PBitisTarihi"] = it.format("YYYYMMDD")
            }
        },
        parser = OrderResponseMapper
    )

    /**
     * Sends the same fields as placeOrder plus PParkEmir set to 1. It takes CikisSayfasi from
     * order.dismissPage instead of an OrderSource and always uses the undated service, with no
     * PBitisTarihi.
     */
    fun parkOrder(order: StockOrder, surveyCheck: Int): Single<OrderResult> = requestHandler.sendCustomerRequest(
        serviceName = "HisseParkAlisSatis",
        params = mapOf(
            "PHisse" to order.code,
            "PAlisSatis" to order.buySellType,
            "PAdet" to order.amount,
            "PFiyat" to order.price,
            "PEmirTipi" to order.orderType.key,
            "PIceberg" to order.iceberg,
            "PGorunenAdet" to order.visibleAmount,
            "PEmirGecerlilikSuresi" to order.validity.key,
            "PTebYatirimEmirTuru" to order.isOpenSale,
            "PAnketKontroluYap" to surveyCheck,
            "IPAdresi" to order.ip,
            "TransactionID" to order.transactionId,
            "DilKodu" to order.language,
            "CikisSayfasi" to order.dismissPage,
            "PParkEmir" to 1
        ),
        parser = ParkOrderResponseMapper
    )

    /**
     * PAdet is sent as a string here, unlike in placeOrder and parkOrder; the ip, source and
     * dismissPage fields of StockOrderModify are not sent.
     */
    fun modifyOrder(
        stockOrderModify: StockOrderModify,
        fromPageType: OrderSource
    ): Single<OrderResult> = requestHandler.sendCustomerRequest(
        serviceName = "HisseEmirDegistirme",
        params = mutableMapOf(
            "Kriter" to stockOrderModify.criteria,
            "PEmirId" to stockOrderModify.orderId,
            "PAdet" to stockOrderModify.amount.toString(),
            "PFiyat" to stockOrderModify.price,
            "PGorunenAdet" to stockOrderModify.showAmount,
            "PEmirUpdateNum" to stockOrderModify.updateNumber,
            "TransactionID" to stockOrderModify.transactionId,
            "DilKodu" to stockOrderModify.language,
            "CikisSayfasi" to fromPageType.code
        ),
        parser = OrderModifyResponseMapper
    )

    /**
     * Only PTalimatId, PYeniZincirFiyat, TransactionID, DilKodu and CikisSayfasi are sent.
     * ChainOrderModifyResponseMapper has no code 22 branch, so every non-zero code surfaces as
     * ServerException.
     */
    fun modifyChainOrder(
        stockChainOrderModify: StockChainOrderModify,
        fromPageType: OrderSource
    ): Single<OrderResult> = requestHandler.sendCustomerRequest(
        serviceName = "HisseZincirEmirDuzeltme",
        params = mutableMapOf(
            "PTalimatId" to stockChainOrderModify.instructionId,
            "PYeniZincirFiyat" to stockChainOrderModify.newChainPrice,
            "TransactionID" to stockChainOrderModify.transactionId,
            "DilKodu" to stockChainOrderModify.language,
            "CikisSayfasi" to fromPageType.code
        ),
        parser = ChainOrderModifyResponseMapper
    )

    /**
     * Unlike the other calls, TransactionID comes from requestHandler.newTransactionId() at call
     * time rather than from an order field, and no DilKodu is sent; the Zincir1 fields take the
     * order's stock, buySellType.code, amount and price.
     */
    fun cancelChainOrder(
        order: StockChainOrderDelete,
        fromPageType: OrderSource,
        surveyCheck: Int
    ): Single<OrderResult> = requestHandler.sendCustomerRequest(
        serviceName = "HisseZincirEmirEklemeIptal",
        params = mutableMapOf(
            "PAnketKontroluYap" to surveyCheck,
            "Kriter" to order.criteria,
            "IptalTalimatId" to order.cancelOrderNo,
            "AnaEmirReferansi" to order.mainOrderRef,
            "SiraNo" to order.orderNo,
            "Zincir1Hisse" to order.stock,
            "Zincir1AlisSatis" to order.buySellType.code,
            "Zincir1Adet" to order.amount,
            "Zincir1Fiyat" to order.price,
            "TransactionID" to requestHandler.newTransactionId(),
            "CikisSayfasi" to fromPageType.code
        ),
        parser = ChainOrderCancelResponseMapper
    )

}
