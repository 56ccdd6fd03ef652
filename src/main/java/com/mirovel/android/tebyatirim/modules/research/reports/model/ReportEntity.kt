/*
 * Holds one research report's fields, from ids, flags and date to Detail rows, sub-contents and an
 * optional Symbol; only pdf, longDesciption and symbol may be null, and ReportEntity$$Parcelable
 * carries each property through a Parcel.
 */
package com.mirovel.android.tebyatirim.modules.research.reports.model

import com.mirovel.android.core.configuration.model.Symbol

data class ReportEntity(
        val analysistId: Int,
        val buyAndSell: Boolean,
        val category: String,
        val categoryId: Int,
        val categorySymbol: String,
        val date: Long,
        val details: List<Detail>,
        val direction: Int,
        val enstruman: String,
        val exReportId: String,
        val id: String,
        val important: Int,
        val likeCount: Int,
        val subContents: List<SubContent>,
        val takeProfit: Boolean,
        val title: String,
        val pdf: String?,
        val longDesciption: String?,
        val symbol: Symbol?
)
