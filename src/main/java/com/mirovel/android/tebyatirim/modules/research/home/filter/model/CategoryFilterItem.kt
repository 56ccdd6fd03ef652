/*
 * Holds one category filter entry with its id, symbol and on/off status.
 */
package com.mirovel.android.tebyatirim.modules.research.home.filter.model

data class CategoryFilterItem(
    val category: String,
    val categoryId: Int,
    val categorySymbol: String,
    val status: Boolean
)
