/*
 * Loads stock cash movements and hands them to StockCashTransactionsView. refresh and reload both
 * run loadTransactions, which shows loading, sends the HisseNakitVeTakasHareketleri request
 * through TebRequestClient, logs the parsed pair, keeps only its second list and passes that to
 * showTransactions. Any failure goes to showError as a described message.
 * PortfolioTransactionsMapper builds the pair from the response map: strings as sent from dataset,
 * and numbers formatted to two decimals from dataset2.
 */
package com.mirovel.android.tebyatirim.modules.portfoliostock

import android.annotation.SuppressLint
import app.resources2.logging.Logger
import app.storage.formatNumber
import app.ui.helpers.map
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages.describeThrowable
import io.reactivex.Single
import org.json.JSONArray
import org.json.JSONObject

class StockCashTransactionsPresenter constructor(
        private val viewable: StockCashTransactionsView,
        private val tebRequestHandler: TebRequestClient) {

    fun refresh() {
        loadTransactions()
    }

    fun reload() {
        loadTransactions()
    }

    @SuppressLint("CheckResult")
    private fun loadTransactions() {
        viewable.showLoading()
        createRequest().subscribeDefaultThread()
                .doOnSuccess(LogDataConsumer::log)
                .map(SecondListExtractor::extractSecond)
                .subscribe({
                    viewable.showTransactions(it)
                }, {
                    // Any error lands here, including ContentEmptyException thrown by the mapper,
                    // and describeThrowable turns it into the text shown.
                    viewable.showError(describeThrowable(it))
                })
    }

    private fun createRequest(): Single<Pair<List<CashMovementItem>, List<CashMovementItem>>> {
        // Kriter1 is sent as "1" while Tarih and Hisse are sent as null; the response map goes to
        // parseTransactions.
        return tebRequestHandler.sendJsonRequest("HisseNakitVeTakasHareketleri", mapOf("Kriter1" to "1", "Tarih" to null, "Hisse" to null), parser = PortfolioTransactionsMapper::parseTransactions)
    }

    object LogDataConsumer {
        fun log(data: Pair<List<CashMovementItem>, List<CashMovementItem>>) {
            Logger.log("data", data.toString())
        }
    }

    object SecondListExtractor {
        /**
         * The dataset list is dropped, and the view gets a new ArrayList holding the dataset2
         * items.
         */
        fun extractSecond(data: Pair<List<CashMovementItem>, List<CashMovementItem>>): List<CashMovementItem> {
            val list: ArrayList<CashMovementItem> = arrayListOf()
            list.addAll(data.second)
            return list
        }
    }

    object PortfolioTransactionsMapper {
        /**
         * Both keys must be present and both arrays non-empty. For example, three dataset rows
         * with an empty dataset2 still throw ContentEmptyException.
         */
        fun parseTransactions(data: Map<String, Any?>): Pair<List<CashMovementItem>, List<CashMovementItem>> {
            if (!data.containsKey("dataset") || !data.containsKey("dataset2"))
                throw ContentEmptyException()

            // Each value is parsed again from its toString text, so it must print as JSON array
            // text.
            val dataset = JSONArray(data["dataset"].toString())
            val dataset2 = JSONArray(data["dataset2"].toString())

            if (dataset.length() <= 0 || dataset2.length() <= 0)
                throw ContentEmptyException()

            return Pair(
                    dataset.map(RawTransactionParser::parse),
                    dataset2.map(FormattedTransactionParser::parse)
            )
        }

        object RawTransactionParser {
            fun parse(json: JSONObject): CashMovementItem {
                // optString gives an empty string for a missing key.
                val stockCashMovements = json.optString("HisseNakitHareketleri")
                val t0 = json.optString("T0")
                val t1 = json.optString("T1")
                val t2 = json.optString("T2")

                return CashMovementItem(stockCashMovements, t0, t1, t2)
            }

        }

        object FormattedTransactionParser {
            fun parse(json: JSONObject): CashMovementItem {
                val stockCashMovements = json.optString("HisseNakitHareketleri")
                // A missing or non-numeric key makes optDouble return NaN before formatNumber
                // runs.
                val t0 = json.optDouble("T0").formatNumber(2)
                val t1 = json.optDouble("T1").formatNumber(2)
                val t2 = json.optDouble("T2").formatNumber(2)

                return CashMovementItem(stockCashMovements, t0, t1, t2)
            }

        }
    }
}
