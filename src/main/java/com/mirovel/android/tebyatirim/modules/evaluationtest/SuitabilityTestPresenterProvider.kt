/*
 * Supplies SuitabilityTestPresenter instances; the builder's setters take the view and the
 * customer number and return the builder, so calls chain.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import com.mirovel.android.tebyatirim.config.Converter

interface SuitabilityTestPresenterProvider {
    fun get(): SuitabilityTestPresenter

    interface SuitabilityTestPresenterBuilder : Converter<SuitabilityTestPresenterBuilder, SuitabilityTestPresenterProvider> {
        fun setViewable(viewable: SuitabilityView): SuitabilityTestPresenterBuilder

        fun setCustomerNo(customerNo: String): SuitabilityTestPresenterBuilder
    }
}
