/*
 * Holds a validator callback returning a flag and message and an approval-list callback; both are
 * lateinit, so reading either before assignment throws.
 */
package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveSubEntity
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem

class OrderValidationHolder {
    lateinit var validator: () -> Pair<Boolean, String>

    lateinit var approve: () -> List<OrderApproveSubEntity>

    // Verilen fabrika saklanmaz.
    fun setItemFactory(block: (TebPortfolioItem, Int) -> io.reactivex.Single<ProfitLossResult>) {
    }
}
