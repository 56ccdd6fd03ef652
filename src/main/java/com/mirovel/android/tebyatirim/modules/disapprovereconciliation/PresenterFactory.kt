/*
 * Builder contract that collects the view, customer number and reconciliation date id. As a
 * Converter, it yields a PresenterFactory whose get returns the presenter.
 */
package com.mirovel.android.tebyatirim.modules.disapprovereconciliation

import com.mirovel.android.tebyatirim.config.Converter

interface PresenterFactory {

    fun get(): DisapproveReconciliationPresenter

    interface PresenterFactoryBuilder : Converter<PresenterFactoryBuilder, PresenterFactory> {

        fun withView(view: DisapproveReconciliationView): PresenterFactoryBuilder

        fun withCustomerNo(customerNo: String): PresenterFactoryBuilder

        fun withReconciliationDateId(reconciliationDateId: Int): PresenterFactoryBuilder

    }
}
