/*
 * Reads the response's Categories entry with CategoryJsonMapper and keeps only categories flagged
 * for the reports screen, meaning those whose placeholder "2" is "Library".
 */
package com.mirovel.android.tebyatirim.modules.research.reports

import app.ui.helpers.optList
import com.mirovel.android.tebyatirim.modules.research.reports.model.ReportsCategories
import org.json.JSONObject

object VisibleCategoriesMapper : (JSONObject) -> List<ReportsCategories> {

    override fun invoke(input: JSONObject): List<ReportsCategories> = input
            .optList("Categories", CategoryJsonMapper)
            .filter { it.shouldShowInReports }
}
