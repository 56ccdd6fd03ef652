/*
 * Maps one category JSON object to ReportsCategories. Its opt getters give defaults for missing
 * keys instead of throwing.
 */
package com.mirovel.android.tebyatirim.modules.research.reports

import com.mirovel.android.tebyatirim.modules.research.reports.model.ReportsCategories
import org.json.JSONObject

object CategoryJsonMapper : (JSONObject) -> ReportsCategories {

    override fun invoke(input: JSONObject): ReportsCategories = ReportsCategories(
            group = input.optString("Group"),
            id = input.optInt("Id"),
            name = input.optString("Name"),
            symbolCode = input.optString("Symbol"),
            shouldShowInHome = input.optJSONObject("MobilePlaceholders")?.optString("1") == "Tweetline",
            shouldShowInReports = input.optJSONObject("MobilePlaceholders")?.optString("2") == "Library"
    )
}
