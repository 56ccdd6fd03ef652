package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.tebyatirim.config.Converter

/**
 * Supplies a ProfitLossOrderPresenter. Its Builder is configured with the ProfitLossOrderFieldsView.
 */
interface ConditionOrderProvider {
    fun get(): ProfitLossOrderPresenter

    interface Builder : Converter<Builder, ConditionOrderProvider> {
        fun withFilter(filter: ProfitLossOrderFieldsView): Builder
    }
}
