/*
 * Fetches the latest suggestions with a signed request and maps each JSON suggestion into a
 * Recommendation. For each suggestion, parseDetails merges its Details and the Details of its
 * SuggestionClosed entries into one map keyed by detail key, and putDetail keeps the newest detail
 * for each key by sending date. findFirstSymbol and findSecondSymbol then resolve instrument
 * symbols from that map. A response that yields no suggestions is turned into an exception.
 */
package com.mirovel.android.tebyatirim.modules.research.recommendation

import app.resources2.date.util.DateUtilities
import app.resources2.logging.Logger
import app.resources2.symbol.SymbolProperty
import app.ui.helpers.optList
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.exceptions.CommonException
import io.reactivex.Single
import org.json.JSONObject

class RecommendationInteractor(tebRequestHandler: TebRequestClient, private val symbolProperty: SymbolProperty, tebUser: SessionState) {

    private val requestExecutor = tebRequestHandler

    fun getLastSuggestions(): Single<List<Recommendation>> {
        return requestExecutor.sendSignedRequest("GetLastSuggestionList", emptyMap()) {
            val list = it.optList("Suggestions") { suggest ->
                val symbol = symbolProperty.findSymbol(suggest.optString("Enstruman")) ?: symbolProperty.findSymbolWithSuffixes(suggest.optString("Enstruman"), arrayOf("E")) ?: Symbol.EMPTY
                val details = parseDetails(suggest)
                Recommendation(
                        date = suggest.optLong("Date"),
                        category = suggest.optString("Category"),
                        categoryId = suggest.optInt("CategoryId"),
                        categorySymbol = suggest.optString("CategorySymbol"),
                        id = suggest.optString("id"),
                        symbolCode = suggest.optString("Enstruman"),
                        analysistId = suggest.optString("AnalysistId"),
                        buyAndSell = suggest.optBoolean("BuyAndSell"),
                        direction = suggest.optString("Direction"),
                        takeProfit = suggest.optBoolean("TakeProfit"),
                        targetPrice = suggest.optDouble("TargetPrice"),
                        stopLossPrice = suggest.optDouble("StopLossPrice"),
                        stopLossRatio = suggest.optDouble("StopLossRatio"),
                        price = suggest.optDouble("Price"),
                        status = suggest.optBoolean("Status"),
                        details = details,
                        symbol = symbol,
                        symbolFirst = findFirstSymbol(details) ?: Symbol.EMPTY,
                        symbolSecond = findSecondSymbol(details) ?: Symbol.EMPTY
                )
            }
            // Throws instead of returning an empty list when no suggestions were parsed.
            if (list.isEmpty()) throw CommonException("Gösterilerecek veri bulunmuyor.")
            list
        }

    }

    private fun parseDetails(json: JSONObject): MutableMap<String, RecommendationDetail> {
        Logger.debug("RecommendationInteractor", "parseDetails *****")
        val map = mutableMapOf<String, RecommendationDetail>()
        // The date carries over from one detail to the next, so order matters: for Details [A,
        // SendingDate, B], A gets 0, while SendingDate and B both get the parsed millis.
        var sendingDate: Long = 0
        json.optList("Details", DetailMapper).forEach {
            if (it.key == "SendingDate") {
                val format = DateUtilities.fromString(it.value, "MM/dd/yyyy HH:mm:ss")
                sendingDate = format.toMillis()
            }
            it.sendingDate = sendingDate
            putDetail(map, it)
        }

        // Each closed entry starts again from 0, so one entry's date never spills into the next.
        // Its details go into the same map as the open ones and replace them only when newer.
        json.optList("SuggestionClosed") {
            var closedSendingDate: Long = 0
            it.optList("Details", SuggestionDetailMapper).forEach { detail ->
                if (detail.key == "SendingDate") {
                    val format = DateUtilities.fromString(detail.value, "MM/dd/yyyy HH:mm:ss")
                    closedSendingDate = format.toMillis()
                }
                detail.sendingDate = closedSendingDate
                putDetail(map, detail)
            }
        }
        Logger.debug("RecommendationInteractor", "***** end *****")
        return map
    }

    // Keeps, per key, the detail with the latest sending date
    private fun putDetail(map: MutableMap<String, RecommendationDetail>, detail: RecommendationDetail) {
        Logger.info("RecommendationInteractor", "RecommendationDetail: $detail")
        // The first detail for a key is stored as is. A later one replaces it only if strictly
        // newer, so on equal dates the one seen first stays, and open details are seen before
        // closed ones.
        if (map[detail.key] == null) {
            map[detail.key] = detail
        } else {
            if (detail.sendingDate > map[detail.key]?.sendingDate ?: 0) {
                map[detail.key] = detail
            }
        }
    }

    /**
     * Returns on the first key that matches either spelling. mutableMapOf keeps insertion order,
     * so if both spellings exist, the one inserted first decides. A null from the suffix lookup
     * reaches the caller, which substitutes Symbol.EMPTY.
     */
    private fun findFirstSymbol(details: MutableMap<String, RecommendationDetail>): Symbol? {
        details.forEach {
            if (it.key == "Enstruman 1" || it.key == "Enstruman1") {
                val s = symbolProperty.findSymbol(it.value.text)
                if (s != null) return s
                return symbolProperty.findSymbolWithSuffixes(it.value.text, arrayOf("E"))
            }
        }
        return null
    }

    /**
     * Same lookup as findFirstSymbol, but for the second instrument's key spellings.
     */
    private fun findSecondSymbol(details: MutableMap<String, RecommendationDetail>): Symbol? {
        details.forEach {
            if (it.key == "Enstruman2" || it.key == "Enstruman 2") {
                val s = symbolProperty.findSymbol(it.value.text)
                if (s != null) return s
                return symbolProperty.findSymbolWithSuffixes(it.value.text, arrayOf("E"))
            }
        }
        return null
    }
}
