/*
 * Declares a component that hands out the cost-dialog presenter, and a builder that takes the
 * AgreementCostView before conversion.
 */
package com.mirovel.android.tebyatirim.modules.agreementsdetail

import com.mirovel.android.tebyatirim.config.Converter

interface TebAgreementCostDialogComponent {
    fun get(): TebAgreementCostDialogPresenter

    interface Builder : Converter<Builder, TebAgreementCostDialogComponent> {
        fun viewable(viewable: AgreementCostView): Builder
    }
}
