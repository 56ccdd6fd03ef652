/*
 * Either a section header or a row; values holds its two texts.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail.factory

data class FinancialRatesItem(val isSection: Boolean, val values: Pair<String, String>?)
