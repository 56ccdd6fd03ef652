/*
 * Holds one parsed guarantee entry: its key, display label and value.
 */
package com.mirovel.android.tebyatirim.modules.portfolioviop

data class Assurance(
    val id: kotlin.String,
    val name: kotlin.String,
    val value: kotlin.String
)
