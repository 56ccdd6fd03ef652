/*
 * Declares how the reconciliation presenter is obtained: a builder takes the view and customer
 * number, then yields the component.
 */
package com.mirovel.android.tebyatirim.modules.reconciliation

import com.mirovel.android.tebyatirim.config.Converter

internal interface ReconciliationComponent {

    fun get(): ReconciliationPresenter

    interface Builder : Converter<Builder, ReconciliationComponent> {

        fun withView(view: ReconciliationView) : Builder

        fun withCustomerNo(customerNo: String) : Builder
    }
}
