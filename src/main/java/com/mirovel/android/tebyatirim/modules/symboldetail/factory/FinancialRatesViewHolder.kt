/*
 * Shared holder base, so the adapter can bind any item through one bind call.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail.factory

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class FinancialRatesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(financialRatesItem: FinancialRatesItem)
}
