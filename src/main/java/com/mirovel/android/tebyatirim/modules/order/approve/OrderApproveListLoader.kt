/*
 * Flattens the approve entities into the row list and hands it to the view. Each entity row is
 * followed by its own sub-entity rows, and an update-values row and a message row may be appended
 * at the end.
 */
package com.mirovel.android.tebyatirim.modules.order.approve

import android.annotation.SuppressLint

import java.util.concurrent.Callable

import io.reactivex.Single

import app.ui.helpers.subscribeDefaultThread

internal class OrderApproveListLoader(
        private val viewable: OrderApproveView,
        private val entities: List<OrderApproveEntity>,
        private val message: String,
        private val updateValues: List<Pair<String, String>>?) {

    @SuppressLint("CheckResult")
    fun load() {
        // Example: entities A (two subs) and B (no subs) with message "m" give A (isFirst),
        // A.sub1, A.sub2, B, then the "m" row.
        Single.fromCallable(Callable {
            entities.foldIndexed(ArrayList<OrderApproveItem>()) { index, list, entity ->
                list.add(OrderApproveItem(orderApproveEntity = entity, isFirst = index == 0))
                entity.subEntities.forEach {
                    list.add(OrderApproveItem(orderApproveSubEntity = it))
                }
                return@foldIndexed list
            }.apply {
                // Null or empty updateValues adds no row, and neither does an empty message.
                if (updateValues != null && updateValues.isNotEmpty())
                    add(OrderApproveItem(updateValues = updateValues))
                if (message.isNotEmpty())
                    add(OrderApproveItem(message = message))
            }
        })
        .subscribeDefaultThread()
        .subscribe { viewable.showSubItems(it) }
    }
}
