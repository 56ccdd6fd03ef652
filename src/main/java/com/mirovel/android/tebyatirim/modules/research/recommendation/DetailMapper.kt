/*
 * Turns one JSON detail object into a RecommendationDetail from its Key, Value and Text fields,
 * using empty strings when a field is absent.
 */
package com.mirovel.android.tebyatirim.modules.research.recommendation

import org.json.JSONObject

object DetailMapper : Function1<JSONObject, RecommendationDetail> {
    override fun invoke(it: JSONObject): RecommendationDetail {
        val key = it.optString("Key")
        val value = it.optString("Value")
        val text = it.optString("Text")
        return RecommendationDetail(key, value, text)
    }
}
