/*
 * Holds functions that give a form's condition order, its approval rows and a validity check for a
 * given order type and validity type; each must be assigned before it is read.
 */
package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.tebyatirim.model.order.TebViopOrderType
import com.mirovel.android.tebyatirim.model.order.TebViopValidityType
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveSubEntity

class OrderFormState {

    lateinit var order: () -> ViopConditionOrder?

    lateinit var approve: () -> List<OrderApproveSubEntity>?

    lateinit var validator: (orderType: TebViopOrderType?, validityType: TebViopValidityType?) -> Pair<Boolean, String>

}
