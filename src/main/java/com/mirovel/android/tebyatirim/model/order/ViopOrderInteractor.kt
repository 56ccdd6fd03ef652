package com.mirovel.android.tebyatirim.model.order

/**
 * The VIOP order service under the name the order-history screens use: the form requests of
 * TebViopOrderService (daily orders, orders by date, placing and cancelling).
 */
typealias ViopOrderInteractor = TebViopOrderService
