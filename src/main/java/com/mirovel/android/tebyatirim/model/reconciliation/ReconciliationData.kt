/*
 * Holds one reconciliation row as ReconciliationDataParser builds it, with the three quantities
 * already formatted as strings. In bean mode, Parceler rebuilds it through the annotated
 * constructor when it is unparcelled.
 */
package com.mirovel.android.tebyatirim.model.reconciliation

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class ReconciliationData @ParcelConstructor constructor(val reconciliationDateId: Int,
                              val customerNo: String,
                              val type: String,
                              val movable: String,
                              val stock: String,
                              val processStock: String,
                              val blockage: String)
