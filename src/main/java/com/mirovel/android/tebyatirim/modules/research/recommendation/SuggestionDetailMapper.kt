/*
 * Maps one detail object from a closed suggestion into a RecommendationDetail, reading Key, Value
 * and Text the same way DetailMapper does.
 */
package com.mirovel.android.tebyatirim.modules.research.recommendation

import org.json.JSONObject

object SuggestionDetailMapper : (JSONObject) -> RecommendationDetail {
    override fun invoke(detailJson: JSONObject): RecommendationDetail {
        val key = detailJson.optString("Key")
        val value = detailJson.optString("Value")
        val text = detailJson.optString("Text")
        return RecommendationDetail(key, value, text)
    }

}
