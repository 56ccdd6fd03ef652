/*
 * Inflates the section title layout and writes the pair's first text into the title view and its
 * second into the time view. The presenter fills that second slot with the group's subtitle.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail.factory

import android.view.ViewGroup
import app.ui.helpers.inflateChild
import app.storage.bindView
import com.mirovel.android.tebyatirim.R
import theme.TextView

class FinancialRatesTitleViewHolder(
        parent: ViewGroup)
    : FinancialRatesViewHolder(parent.inflateChild(R.layout.row_financial_rates_title)) {

    private val textViewTitle by bindView<TextView>(R.id.row_financialRatesTitle_textview_title)

    private val textViewTime by bindView<TextView>(R.id.row_financialRatesTitle_textview_time)

    override fun bind(financialRatesItem: FinancialRatesItem) {
        textViewTitle.text = financialRatesItem.values?.first
        textViewTime.text = financialRatesItem.values?.second
    }
}
