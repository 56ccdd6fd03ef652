/*
 * One label and its optional value, shown as a single list row.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

data class PortfolioExchangeMovementsItem(val titleName: String, val value: String?)
