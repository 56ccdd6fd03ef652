/*
 * Returns the Aciklama text of the first dataset row in a rejection response, or an empty string
 * if that key is missing.
 */
package com.mirovel.android.tebyatirim.model.reconciliation

import org.json.JSONArray

internal object RejectionResultParser : (Map<String, Any?>) -> String {
    override fun invoke(result: Map<String, Any?>): String {
        return JSONArray(result["dataset"].toString()).getJSONObject(0).optString("Aciklama")
    }
}
