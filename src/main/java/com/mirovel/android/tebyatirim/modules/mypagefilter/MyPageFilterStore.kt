/*
 * Persists the My Page widget order and selection flags, together with the chosen watch list name,
 * in a PreferenceStore. Widgets are written as JSON of the form
 * {"widgetList":[{"type","isSelected"}]}. Reading falls back to a built-in default list when
 * nothing is stored. saveSelection writes both keys inside one edit block.
 */
package com.mirovel.android.tebyatirim.modules.mypagefilter

import app.storage.PreferenceStore
import app.storage.isConfigEnabled
import com.mirovel.android.tebyatirim.modules.mypage.MyPageSection
import org.json.JSONArray
import org.json.JSONObject

class MyPageFilterStore(private val persistentData: PreferenceStore) {

  fun getWidgetList(): List<MyPageWidget> {
    val widgetListJson = persistentData.getString(WIDGET_LIST_KEY)

    // A missing or empty value gives the defaults; malformed JSON makes the JSONObject constructor
    // throw JSONException.
    return if (widgetListJson.isNullOrEmpty()) {
      defaultWidgetList()
    } else {
      fromJson(widgetListJson)
    }
  }

  fun saveSelection(widgetList: List<MyPageWidget>, selectedWatchList: String) {
    persistentData.edit {
      putString(WIDGET_LIST_KEY, widgetList.toJson())
      putString(SELECTED_WATCH_LIST_KEY, selectedWatchList)
    }
  }

  /**
   * Sets the default order; PORTFOLIO is appended last only when isConfigEnabled() is true.
   */
  private fun defaultWidgetList(): List<MyPageWidget> =
      arrayListOf<MyPageWidget>()
          .apply {
            add(MyPageWidget(MyPageSection.RESEARCH))
            add(MyPageWidget(MyPageSection.WATCHLIST))
            add(MyPageWidget(MyPageSection.CALENDAR, false))
            add(MyPageWidget(MyPageSection.INVESTMENT_TARGET))
            add(MyPageWidget(MyPageSection.INVESTMENT_SUMMARY, true))
            if (isConfigEnabled()) {
              add(MyPageWidget(MyPageSection.PORTFOLIO))
            }
          }

  private fun List<MyPageWidget>.toJson(): String {
    val jsonArray =
        JSONArray().apply {
          forEach { item ->
            val obj =
                JSONObject().apply {
                  // Stored by enum name, so renaming a MyPageSection constant makes saved entries
                  // for it vanish on read.
                  put("type", item.type.name)
                  put("isSelected", item.isSelected)
                }
            put(obj)
          }
        }

    return JSONObject().apply { put("widgetList", jsonArray) }.toString()
  }

  private fun fromJson(json: String): List<MyPageWidget> {
    val jsonObject = JSONObject(json)
    return ArrayList<MyPageWidget>().apply {
      val jsonArray = jsonObject.getJSONArray("widgetList")

      if (jsonArray != null) {
        for (i in 0..jsonArray.length() - 1) {
          val item = jsonArray.getJSONObject(i)
          // Entries whose type matches no current MyPageSection are skipped, and a missing
          // isSelected reads as false.
          val type = MyPageSection.values().firstOrNull { it.name == item.optString("type") }
          if (type != null) {
            add(MyPageWidget(type, item.optBoolean("isSelected")))
          }
        }
      } else {
        addAll(defaultWidgetList())
      }
    }
  }

  companion object {
    /**
     * Changing either key orphans the data already saved under the old one.
     */
    private const val WIDGET_LIST_KEY = "SP_SELECTED_WIDGET_LIST"
    private const val SELECTED_WATCH_LIST_KEY = "SP_SELECTED_WATCH_LIST_NAME"
  }
}
