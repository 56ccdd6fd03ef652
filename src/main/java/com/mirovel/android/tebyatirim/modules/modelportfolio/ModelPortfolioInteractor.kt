/*
 * Fetches model portfolio history from the request client and parses the response's dataset into
 * ModelPortfolioHistory objects. HistoryResponseMapper checks for the dataset and reads it as a
 * JSON array. HistoryItemParser turns each element into one history entry.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import app.resources2.symbol.SymbolProperty
import app.resources2.common.date.FDate
import app.ui.helpers.map
import app.ui.helpers.optDate
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import io.reactivex.Single
import org.json.JSONArray
import org.json.JSONObject

class ModelPortfolioInteractor(
    private val tebRequestHandler: TebRequestClient,
    private val tebUser: SessionState,
    symbolProperty: SymbolProperty
) {

    /**
     * Years are sent as a string parameter along with a value from the session. The response map
     * goes to parseDataset.
     */
    fun fetchHistory(years: Int): Single<List<ModelPortfolioHistory>> =
        tebRequestHandler.sendJsonRequest(
            "ModelPortfoyGecmisiGetir",
            mapOf("KacYillik" to years.toString(), "KullaniciAdi" to tebUser.password),
            parser = HistoryResponseMapper::parseDataset
        )
    object HistoryResponseMapper {
        fun parseDataset(response: Map<String, Any?>): List<ModelPortfolioHistory> {
            // A response without a dataset key throws ContentEmptyException instead of giving an
            // empty list.
            if (response.containsKey("dataset").not()) throw ContentEmptyException()
            // The value is turned into text and parsed again, so both a JSONArray and JSON text
            // work. Text that is not a JSON array throws JSONException.
            return JSONArray(response["dataset"].toString()).map(
                HistoryItemParser::parseHistoryItem
            )
        }

        object HistoryItemParser {
            fun parseHistoryItem(json: JSONObject): ModelPortfolioHistory {
                // A missing Id gives 0.
                val id = json.optInt("Id")
                // A missing or unreadable date falls back to FDate.INIT_DATE.
                val date = json.optDate("Tarih") ?: FDate.INIT_DATE
                // A missing value gives NaN rather than failing.
                val value = json.optDouble("ModelPortfoyDegeri")

                return ModelPortfolioHistory(
                    id,
                    date,
                    value
                )
            }
        }
    }
}
