/*
 * Name-value pair that one row of the guarantee list shows.
 */
package com.mirovel.android.tebyatirim.modules.portfolioviop

data class GuaranteeItem(
    val name: String,
    val value: String
)
