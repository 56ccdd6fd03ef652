/*
 * Wraps the MutabakatYapilacak integer from the first dataset row. getInt throws when the key is
 * missing or its value can't be read as an int.
 */
package com.mirovel.android.tebyatirim.model.reconciliation

import org.json.JSONArray

internal object ReconciliationStateParser : (Map<String, Any?>) -> ReconciliationState {
    override fun invoke(result: Map<String, Any?>): ReconciliationState {
        val json = JSONArray(result["dataset"].toString()).getJSONObject(0)
        return ReconciliationState(json.getInt("MutabakatYapilacak"))
    }
}
