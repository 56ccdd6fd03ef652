/*
 * Immutable pair holding the margin call and available guarantee, both kept as strings.
 */
package com.mirovel.android.tebyatirim.model.order

data class ViopAssurance(val marginCall: String, val availableGuarantee: String)
