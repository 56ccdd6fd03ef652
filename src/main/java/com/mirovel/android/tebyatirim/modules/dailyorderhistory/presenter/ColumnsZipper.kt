/*
 * Pairs the two column lists that the presenter zips into one map: the first argument goes under
 * REALIZED and the second under CANCELLED.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.presenter

import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.tebyatirim.modules.order.dailyorders.OrderStatus
import io.reactivex.functions.BiFunction

class ColumnsZipper : BiFunction<ColumnList, ColumnList, Map<OrderStatus, ColumnList>> {
    override fun apply(t1: ColumnList, t2: ColumnList): Map<OrderStatus, ColumnList> {
        return mapOf(OrderStatus.REALIZED to t1, OrderStatus.CANCELLED to t2)
    }
}
