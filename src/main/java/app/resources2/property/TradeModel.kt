package app.resources2.property

import org.json.JSONArray
import org.json.JSONObject

/**
 * The order and validity types the trade side offers, read from the settings object "tradeModel":
 * {"stockOrderTypes":[{"id","key","name"}…], "stockValidityTypes":[…], "viopOrderTypes":[…],
 * "viopValidityTypes":[…]}.
 */
class TradeModel(private val json: JSONObject) {

    fun stockOrderTypes(): TypeDefinitionList = TypeDefinitionList.of(json.optJSONArray("stockOrderTypes"))

    fun stockValidityTypes(): TypeDefinitionList = TypeDefinitionList.of(json.optJSONArray("stockValidityTypes"))

    fun viopOrderTypes(): TypeDefinitionList = TypeDefinitionList.of(json.optJSONArray("viopOrderTypes"))

    fun viopValidityTypes(): TypeDefinitionList = TypeDefinitionList.of(json.optJSONArray("viopValidityTypes"))

    /** One type: its server id, its key (the code sent in orders) and its display name. */
    class TypeDefinition(private val id: String, private val key: String, private val name: String) {
        fun getId(): String = id

        fun getKey(): String = key

        fun getName(): String = name
    }

    class TypeDefinitionList(private val items: List<TypeDefinition>) {
        fun definitions(): List<TypeDefinition> = items

        companion object {
            /** Items without an id are skipped; a missing key or name reads as "". */
            fun of(array: JSONArray?): TypeDefinitionList {
                val items = mutableListOf<TypeDefinition>()
                for (i in 0 until (array?.length() ?: 0)) {
                    val item = array?.optJSONObject(i) ?: continue
                    val id = item.optString("id", "")
                    if (id.isEmpty()) continue
                    items.add(TypeDefinition(id, item.optString("key", ""), item.optString("name", "")))
                }
                return TypeDefinitionList(items)
            }
        }
    }
}
