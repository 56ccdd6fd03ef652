/*
 * One pie chart slice, holding its colour, label and numeric value.
 */
package com.mirovel.android.tebyatirim.uikit.piechart

data class PieChartItem(

    val color: Int,

    val label: String,

    val value: Double

)
