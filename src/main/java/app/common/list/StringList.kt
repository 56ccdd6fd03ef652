/*
 * Wraps a mutable list of strings that is filled from a JSONArray and written back out as one.
 * create builds an instance and fills it in one call.
 */
package app.common.list

import app.resources2.model.json.base.BaseJsonArrayModel
import org.json.JSONArray

class StringList : BaseJsonArrayModel() {

    private val items: MutableList<String> = mutableListOf()

    /**
     * Appends rather than replacing, so calling this twice on one instance duplicates the entries.
     */
    override fun fromJSON(array: JSONArray?) {
        // A null array gives zero iterations and leaves the list unchanged.
        for (position in 0 until (array?.length() ?: 0)) {
            val value = array?.optString(position)
            value?.let { items.add(it) }
        }
    }

    override fun toJSON(): JSONArray {
        val array = JSONArray()
        // Writes each string at its list index, keeping the order it was read in.
        items.forEachIndexed { position, value ->
            array.put(position, value)
        }
        return array
    }

    companion object {

        fun create(array: JSONArray?): StringList {
            val stringList = StringList()
            stringList.fromJSON(array)
            return stringList
        }

    }

}
