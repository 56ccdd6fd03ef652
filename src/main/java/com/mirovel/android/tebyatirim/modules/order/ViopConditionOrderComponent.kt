/*
 * A component that returns a ViopConditionOrderPresenter; its Builder takes the TriggerOrderView
 * and, as a Converter, yields the component.
 */
package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.tebyatirim.config.Converter

interface ViopConditionOrderComponent {

    fun get() : ViopConditionOrderPresenter

    interface Builder : Converter<Builder, ViopConditionOrderComponent> {

        fun setView(view: TriggerOrderView): Builder

    }

}
