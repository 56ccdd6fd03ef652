/*
 * Holds one key, display text and value triple shown with a report.
 */
package com.mirovel.android.tebyatirim.modules.research.reports.model

data class Detail(
        val key: String,
        val text: String,
        val value: String
)
