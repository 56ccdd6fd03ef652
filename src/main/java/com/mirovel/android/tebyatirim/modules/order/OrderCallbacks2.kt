/*
 * Holds three lateinit callbacks, each to be assigned before use: a check returning a flag and
 * message, a builder turning price and quantity into values, and a supplier of approval rows.
 */
package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.tebyatirim.model.order.ValueHolder
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveSubEntity

class OrderCallbacks2 {
    lateinit var validator: () -> Pair<Boolean, String>
    lateinit var order: (basePrice: String, quantity: Int) -> List<ValueHolder>
    lateinit var approve: () -> List<OrderApproveSubEntity>
}
