package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.tebyatirim.config.Converter

interface OrderComponent3 {

    fun get() : ViopConditionOrderPresenter

    /**
     * Builder methods return Builder for chaining, and setView supplies the TriggerOrderView.
     */
    interface Builder : Converter<Builder, OrderComponent3> {

        fun setView(view: TriggerOrderView): Builder

    }

}
