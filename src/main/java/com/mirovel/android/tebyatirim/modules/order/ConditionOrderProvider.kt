package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.tebyatirim.config.Converter

/**
 * Supplies an OrderStore. Its Builder is configured with an OrderFilter.
 */
interface ConditionOrderProvider {
    fun get(): OrderStore

    interface Builder : Converter<Builder, ConditionOrderProvider> {
        fun withFilter(filter: OrderFilter): Builder
    }
}
