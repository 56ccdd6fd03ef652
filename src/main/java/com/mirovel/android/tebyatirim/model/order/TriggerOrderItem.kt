package com.mirovel.android.tebyatirim.model.order

/**
 * An order of a VIOP chain that the main order triggers, known by its order id; the form sends the
 * ids joined with '^'.
 */
data class TriggerOrderItem(val orderId: String)
