/*
 * Holds three assignable functions: one prices an order into a deferred result, one builds
 * approval rows and one validates; reading any of them before it is assigned throws.
 */
package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveSubEntity
import io.reactivex.Single

class OrderFormCallbacks {

    lateinit var order: (orderPriceStr: String?, Int) -> Single<ProfitLossResult>

    lateinit var approve: () -> List<OrderApproveSubEntity>?

    lateinit var validator: () -> Pair<Boolean, String>

}
