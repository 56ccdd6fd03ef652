/*
 * Flattens a JSON array of objects with Key and Value fields into a map, throws on a
 * server-reported false Result, and otherwise hands the map to the wrapped parser.
 */
package com.mirovel.android.tebyatirim.config

import com.mirovel.android.tebyatirim.exceptions.ServerException
import org.json.JSONArray

/** Key/Value çiftlerinden oluşan JSON dizisi cevabını Map'e çevirir ve hata durumunu denetler. */
internal class KeyValueArrayParser<T>(
    private val parseResult: (Map<String, Any?>) -> T
) : (String) -> T {
    override fun invoke(parsedResponse: String): T {
        val inputs = JSONArray(parsedResponse)
        val _inputs = mutableMapOf<String, Any>()
        for (i in 0 until inputs.length()) {
            val key = inputs.getJSONObject(i).optString("Key")
            // optString returns an empty string for a missing Key, so such entries are skipped; a
            // repeated key keeps its last Value.
            if (key == "") {
                // Boş anahtarlar atlanır
            } else {
                _inputs[key] = inputs.getJSONObject(i).opt("Value")
            }
        }
        // Only a Boolean false fails, not the text "false"; the message is CevapMesaj, else
        // Message, else empty, with each "<br/>" turned into a newline.
        if (_inputs.containsKey("Result") && _inputs["Result"] == false)
            throw ServerException((_inputs["CevapMesaj"] as? String ?: _inputs["Message"] as? String ?: "").replace("<br/>", "\n"))
        return parseResult(_inputs)
    }
}
