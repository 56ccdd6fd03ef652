/*
 * Adds null-tolerant org.json helpers that turn arrays and keyed fields into Kotlin lists, maps
 * and FDate values. A null receiver, missing key or wrong type yields an empty result instead of
 * an exception.
 */
package app.ui.helpers

import app.resources2.common.date.FDate
import org.json.JSONArray
import org.json.JSONObject

internal fun <T> JSONArray?.mapIndexed(mapTo: (JSONObject, index: Int) -> T): List<T> {
    // Non-object elements become empty JSONObjects, so the list is as long as the array.
    return if (this == null || length() == 0) emptyList() else (0 until length()).asSequence()
            .map { optJSONObject(it) ?: JSONObject() }
            .mapIndexed { index, item -> mapTo(item, index) }.toList()
}

internal fun <T> JSONArray?.map(mapTo: (JSONObject) -> T): List<T> {
    return if (this == null || length() == 0) emptyList() else (0 until length()).asSequence()
            .map { optJSONObject(it) ?: JSONObject() }
            .map(mapTo).toList()
}

internal fun <T> JSONObject?.optList(key: String, mapTo: (JSONObject) -> T): List<T> {
    // A key holding a non-array value also yields an empty list.
    return if (this == null || !this.has(key) || this.get(key) !is JSONArray)
        emptyList()
    else
        this.getJSONArray(key).map(mapTo)
}

internal fun JSONObject?.optJSONArrayOrEmpty(key: String): JSONArray {
    return if (this == null) JSONArray() else this.optJSONArray(key) ?: JSONArray()
}

internal fun JSONObject.optDate(key: String): FDate? {
    // A missing key, the text null, or a parse failure all give null.
    return if (has(key) && optString(key) != "null") {
        try {
            return parseDate(optString(key))
        } catch (ignored: Throwable) {
           return null
        }
    } else {
        null
    }
}

internal fun JSONObject.toMap(): Map<String, String> {
    val map = mutableMapOf<String, String>()
    keys().forEach {
        map[it] = get(it)?.toString() ?: ""
    }
    return map
}

internal fun JSONArray.forEachObject(each: (JSONObject) -> Unit) {
    // Unlike map, getJSONObject throws on a non-object element.
    repeat(length()) {
        each(getJSONObject(it))
    }
}
