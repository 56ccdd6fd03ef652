/*
 * Holds the list of Detail entries that make up one sub content.
 */
package com.mirovel.android.tebyatirim.modules.research.reports.model

data class SubContent(val details: List<Detail>)
