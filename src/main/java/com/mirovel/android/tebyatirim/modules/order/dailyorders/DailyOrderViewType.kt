package com.mirovel.android.tebyatirim.modules.order.dailyorders

/**
 * Tells the pager whether a section is an ordinary daily-order page or an advanced-orders page.
 */
enum class DailyOrderViewType { DAILY_ORDER, ADVANCED_ORDER }
