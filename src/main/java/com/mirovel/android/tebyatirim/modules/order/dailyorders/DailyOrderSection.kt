package com.mirovel.android.tebyatirim.modules.order.dailyorders

import e.a.a.c.d.summary.InvestmentSummaryView
import com.mirovel.android.core.configuration.model.FieldDefinition

/**
 * Describes one pager page: its order status, the available field definitions, the three chosen
 * column fields and its orders. viewType defaults to DAILY_ORDER, and the pager reads items only
 * for ADVANCED_ORDER pages.
 */
class DailyOrderSection(
        val type: OrderStatus,
        val fields: List<FieldDefinition>,
        val field1: FieldDefinition,
        val field2: FieldDefinition,
        val field3: FieldDefinition,
        val list: List<DisplayableOrder>,
        val viewType: DailyOrderViewType = DailyOrderViewType.DAILY_ORDER,
        val items: List<InvestmentSummaryView>? = null
)
