package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.tebyatirim.model.order.TebViopOrderType

// The supplied functions are accepted but not kept.
class OrderValueSetters {

    /**
     * The supplier is never invoked, so its return value has no effect.
     */
    fun setOrderTypeSupplier(orderTypeSupplier: () -> TebViopOrderType?) {
    }

    fun setPriceSupplier(priceSupplier: () -> Double?) {
    }

}
