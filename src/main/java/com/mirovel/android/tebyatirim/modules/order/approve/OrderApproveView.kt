/*
 * Declares the screen callbacks for order approval: loading state, messages with optional status,
 * errors, sub-item lists and dismissal.
 */
package com.mirovel.android.tebyatirim.modules.order.approve

import com.mirovel.android.tebyatirim.uikit.StatusType

interface OrderApproveView {

    fun showLoading()

    fun showApproveMessage(message: String, statusType: StatusType? = null)

    fun showError(error: Throwable)

    fun showSubItems(subItems: List<OrderApproveItem>)

    fun hideLoading()

    fun dismiss()
}
