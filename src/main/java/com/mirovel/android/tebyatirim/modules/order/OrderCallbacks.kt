package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.tebyatirim.model.order.StockOrder
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveSubEntity

/**
 * Callbacks for validating, placing and approving a stock order.
 */
internal class OrderCallbacks {
    /** Validate a stock order; returns `(success, errorMessage)`. */
    lateinit var validator: (StockOrder) -> Pair<Boolean, String?>

    /** Place an order; emits the resulting [ConditionResult]. */
    lateinit var order: (StockOrder) -> io.reactivex.Single<ConditionResult>

    /** Build the items shown for approving the order. */
    lateinit var approve: (StockOrder) -> List<OrderApproveSubEntity>?
}
