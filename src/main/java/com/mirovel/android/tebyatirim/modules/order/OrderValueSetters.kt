/*
 * Calls the stored supplier on every read and never caches, so each current value reflects the
 * supplier's state at that moment. Until its setter runs, each reader returns null from its
 * default.
 */
package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.tebyatirim.model.order.TebViopOrderType

// Keeps the suppliers the presenter gives, so the view reads the presenter's current values.
class OrderValueSetters {

    /**
     * The default yields null, so a read made before setOrderTypeSupplier returns null instead of
     * failing.
     */
    private var orderTypeSource: () -> TebViopOrderType? = { null }
    private var priceSource: () -> Double? = { null }
    private var quantitySource: () -> Double? = { null }

    fun setOrderTypeSupplier(orderTypeSupplier: () -> TebViopOrderType?) {
        orderTypeSource = orderTypeSupplier
    }

    fun setPriceSupplier(priceSupplier: () -> Double?) {
        priceSource = priceSupplier
    }

    fun setQuantitySupplier(quantitySupplier: () -> Double?) {
        quantitySource = quantitySupplier
    }

    fun currentOrderType(): TebViopOrderType? = orderTypeSource()

    fun currentPrice(): Double? = priceSource()

    fun currentQuantity(): Double? = quantitySource()

}
