/*
 * Holds one report category's group, id, name, symbol code and two display flags.
 */
package com.mirovel.android.tebyatirim.modules.research.reports.model

data class ReportsCategories(
    val group: String,
    val id: Int,
    val name: String,
    val symbolCode: String,
    val shouldShowInHome: Boolean,
    val shouldShowInReports: Boolean
)
