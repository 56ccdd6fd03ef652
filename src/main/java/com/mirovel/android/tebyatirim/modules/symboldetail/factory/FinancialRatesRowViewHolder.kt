/*
 * Inflates the name/value row layout and writes the item's pair into its two text views, the first
 * as the name and the second as the value. A null pair sets both texts to null rather than leaving
 * the previous row's values.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail.factory

import android.view.ViewGroup
import app.ui.helpers.inflateChild
import app.storage.bindView
import com.mirovel.android.tebyatirim.R
import theme.TextView

class FinancialRatesRowViewHolder(
        parent: ViewGroup)
    : FinancialRatesViewHolder(parent.inflateChild(R.layout.row_financial_rates_list)) {

    private val textViewName by bindView<TextView>(R.id.rowFinancialRateList_textView_name)

    private val textViewValue by bindView<TextView>(R.id.rowFinancialRateList_textView_value)

    override fun bind(financialRatesItem: FinancialRatesItem) {
        textViewName.text = financialRatesItem.values?.first
        textViewValue.text = financialRatesItem.values?.second
    }
}
