package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.tebyatirim.model.order.TebStockOrderType

/**
 * Suppliers for the main order's type and price.
 */
class MainOrderHolder {
    /** Supplies the main order's type. */
    lateinit var mainOrderType: () -> TebStockOrderType?

    /** Supplies the main order's price. */
    lateinit var mainOrderPrice: () -> Double?
}
