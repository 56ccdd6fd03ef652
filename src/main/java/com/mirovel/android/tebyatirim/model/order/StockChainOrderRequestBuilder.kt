/*
 * Builds request maps from chain order items and sends them through the injected TebRequestClient,
 * returning Singles. buildChainOrder creates a new chain, with the first item as the main order
 * and later items as numbered chain entries. buildChainOrderAddCancel attaches one chain entry to
 * an existing daily order. Both ask the client for a fresh transaction id and a refreshed token.
 */
package com.mirovel.android.tebyatirim.model.order

import app.common.OrderSource
import app.storage.isNullOrZero
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.modules.order.OrderResult
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder
import io.reactivex.Single

class StockChainOrderRequestBuilder(
        private val tebRequestHandler: TebRequestClient
) {

    fun buildChainOrder(chainOrderItemList: List<ChainOrderItem>, fromPageType: OrderSource,
                        surveyCheck: Int): Single<OrderResult> {
        val mapRequest = mutableMapOf<String, Any>()
        mapRequest["CikisSayfasi"] = fromPageType.code

        // An empty list still sends a request, but the map then holds only CikisSayfasi, with no
        // survey flag or transaction id.
        if(chainOrderItemList.isNotEmpty()){
            val chainOrderItem = chainOrderItemList[0]
            // A null tradeStock makes the function itself throw before any Single exists, so the
            // caller gets no error emission.
            val mainOrder = chainOrderItem.tradeStock ?: throw Exception("TradeStock cannot be null!")

            mapRequest["PHisse"] = mainOrder.code
            mapRequest["PAlisSatis"] = chainOrderItem.buySellType.type
            // A null amount or price leaves its key out of the map; any value present is sent as a
            // Double.
            chainOrderItem.amount?.let {
                mapRequest["PAdet"] = it.toDouble()
            }
            chainOrderItem.price?.let {
                mapRequest["PFiyat"] = it.toDouble()
            }
            mapRequest["PAnketKontroluYap"] = surveyCheck
            mapRequest["TransactionID"] = tebRequestHandler.newTransactionId()
        }

        // The orders after the first one are sent as numbered chain entries
        if (chainOrderItemList.size > 1) {
            val maxCount = chainOrderItemList.size
            // Index i starts at 1, so with three items the first goes under the P keys, the second
            // under Zincir1 and the third under Zincir2.
            for (i in 1 until maxCount) {
                val chainOrderItem = chainOrderItemList[i]
                val chainOrder = chainOrderItem.tradeStock
                        ?: throw Exception("TradeStock cannot be null!")

                mapRequest["Zincir${i}Hisse"] = chainOrder.code
                mapRequest["Zincir${i}AlisSatis"] = chainOrderItem.buySellType.type
                chainOrderItem.amount?.let {
                    mapRequest["Zincir${i}Adet"] = it.toDouble()
                }

                chainOrderItem.price?.let {
                    mapRequest["Zincir${i}Fiyat"] = it.toDouble()
                }
            }
        }
        // The Single carries ChainInsertResponseParser's OrderResult, or its
        // RequireValidationException or ServerException.
        return tebRequestHandler.sendCustomerRequest(
                "HisseZincirEmirGiris",
                mapRequest,
                addRefreshedToken = true,
                parser = ChainInsertResponseParser
        )

    }

    fun buildChainOrderAddCancel(tebStockDailyOrder: TebStockDailyOrder, chainOrderItem: ChainOrderItem,
                                 fromPageType: OrderSource, surveyCheck: Int): Single<String> {

        // Unlike buildChainOrder, null fields stay in the map as null values instead of being left
        // out. IptalTalimatId is always null, and the amount is sent as an Int. AnaEmirReferansi
        // uses originalOrderRefNo when it is neither null nor 0, and refNo otherwise; for example,
        // originalOrderRefNo 0 with refNo 57 sends 57.
        val mapParameter = mapOf(
                "PAnketKontroluYap" to surveyCheck,
                "Kriter" to 1,
                "IptalTalimatId" to null,
                "AnaEmirReferansi" to if (!tebStockDailyOrder.originalOrderRefNo.isNullOrZero()) tebStockDailyOrder.originalOrderRefNo else tebStockDailyOrder.refNo,
                "SiraNo" to tebStockDailyOrder.nextOrderNo,
                "Zincir1Hisse" to chainOrderItem.tradeStock?.code,
                "Zincir1AlisSatis" to chainOrderItem.buySellType.type,
                "Zincir1Adet" to chainOrderItem.amount?.toInt(),
                "Zincir1Fiyat" to chainOrderItem.price,
                "CikisSayfasi" to fromPageType.code,
                "TransactionID" to tebRequestHandler.newTransactionId()
        )

        // The result is the message string from ChainMessageResponseParser.
        return tebRequestHandler.sendCustomerRequest(
                "HisseZincirEmirEklemeIptal",
                mapParameter,
                addRefreshedToken = true,
                parser = ChainMessageResponseParser
        )
    }

}
