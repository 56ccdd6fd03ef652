/*
 * One approve-list row; the loader fills exactly one payload field per item and leaves the rest
 * null.
 */
package com.mirovel.android.tebyatirim.modules.order.approve

data class OrderApproveItem(
        val message: String? = null,
        val orderApproveEntity: OrderApproveEntity? = null,
        val orderApproveSubEntity: OrderApproveSubEntity? = null,
        val isFirst: Boolean = false,
        val updateValues: List<Pair<String, String>>? = null
)
