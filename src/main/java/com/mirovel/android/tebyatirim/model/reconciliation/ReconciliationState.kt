/*
 * Gson can map MutabakatYapilacak onto this field, but ReconciliationStateParser constructs the
 * object directly.
 */
package com.mirovel.android.tebyatirim.model.reconciliation

import com.google.gson.annotations.SerializedName

data class ReconciliationState(@SerializedName("MutabakatYapilacak") val reconciliationState: Int)
