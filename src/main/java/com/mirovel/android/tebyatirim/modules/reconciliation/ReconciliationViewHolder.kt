/*
 * Renders one reconciliation row in three text fields and reports taps back with the entry last
 * bound to that row.
 */
package com.mirovel.android.tebyatirim.modules.reconciliation

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationData
import app.storage.bindView
import app.ui.helpers.inflateChild

internal class ReconciliationViewHolder(parent: ViewGroup, private val onClickListener: (reconciliationData: ReconciliationData?) -> Unit)
    : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_reconciliation)) {

    private val textViewValue: TextView by bindView(R.id.rowReconciliation_textView_name)

    private val textViewAvailableAmount: TextView by bindView(R.id.rowReconciliation_textView_availableAmount)

    private val textViewAmount: TextView by bindView(R.id.rowReconciliation_textView_amount)

    /**
     * The click listener is set once in init and reads this at tap time, so a reused row reports
     * the entry it shows now, not an earlier one; null before the first bind.
     */
    private var reconciliationData: ReconciliationData? = null

    init {
        itemView.setOnClickListener { onClickListener(reconciliationData) }
    }

    fun bind(reconciliationData: ReconciliationData) {
        this.reconciliationData = reconciliationData

        // The name view shows movable, the amount view shows stock, and the available-amount view
        // shows processStock.
        textViewValue.text = reconciliationData.movable
        textViewAmount.text = reconciliationData.stock
        textViewAvailableAmount.text = reconciliationData.processStock
    }
}
