/*
 * Declares how the presenter is obtained: a builder takes the view and customer number, and the
 * resulting component's get() yields it.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest.pertinencetest

import com.mirovel.android.tebyatirim.config.Converter

interface PertinenceTestComponent {

    fun get(): PertinenceTestPresenter


    interface Builder : Converter<Builder, PertinenceTestComponent> {
        fun setView(view: PertinenceTestView): Builder
        fun setCustomerNo(customerNo: String): Builder
    }
}
