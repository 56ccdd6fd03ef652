package com.mirovel.android.tebyatirim.model.order

/**
 * The order and validity type lookup under the name the order-history module uses.
 */
typealias FutureTypeHelper = OrderTypeRepository
