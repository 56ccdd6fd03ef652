package com.mirovel.android.tebyatirim.modules.reconciliation

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild
import app.storage.bindView
import com.mirovel.android.tebyatirim.R

/**
 * Inflates its own row layout into the parent, so the adapter passes only the parent.
 */
class ReconciliationDetailViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_reconciliation_detail)) {

    private val textViewLabel: TextView by bindView(R.id.rowReconciliationDetail_textView_label)
    private val textViewValue: TextView by bindView(R.id.rowReconciliationDetail_textView_value)

    /**
     * Runs again for every recycled row. Both texts are overwritten, so no text from an earlier
     * row remains.
     */
    fun bind(reconciliationAdapterItem: ReconciliationDetailAdapterItem) {
        textViewLabel.text = reconciliationAdapterItem.itemLabel
        textViewValue.text = reconciliationAdapterItem.itemValue
    }
}
