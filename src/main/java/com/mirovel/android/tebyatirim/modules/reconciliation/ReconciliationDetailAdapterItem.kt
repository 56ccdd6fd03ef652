package com.mirovel.android.tebyatirim.modules.reconciliation

/**
 * One label and value pair, shown as one detail row.
 */
data class ReconciliationDetailAdapterItem(
        val itemLabel: String,
        val itemValue: String
)
