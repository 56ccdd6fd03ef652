package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.tebyatirim.model.order.TriggerOrderItem
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveSubEntity

/**
 * The chain part of the VIOP order form, supplied by the view that shows the chain rows, in the
 * same way as OrderFormState supplies the condition part. All three must be assigned before the
 * chain part is enabled.
 */
class ChainOrderFormState {

    /** Checks the chain rows; the message is shown when the first value is false. */
    lateinit var validator: () -> Pair<Boolean, String>

    /** The chain rows as sub-rows of the approval dialog. */
    lateinit var approve: () -> List<OrderApproveSubEntity>

    /** The orders the main order (contract code and quantity) triggers. */
    lateinit var orders: (code: String, quantity: Int) -> List<TriggerOrderItem>
}
