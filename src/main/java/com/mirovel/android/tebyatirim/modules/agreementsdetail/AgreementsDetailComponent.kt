/*
 * Describes how the detail presenter is assembled: a Builder takes the view and an optional
 * contract, and the resulting component's get hands back the presenter.
 */
package com.mirovel.android.tebyatirim.modules.agreementsdetail

import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.agreements.AgreementContract

interface AgreementsDetailComponent {
    fun get(): AgreementsDetailPresenter

    interface Builder : Converter<Builder, AgreementsDetailComponent> {
        fun setView(agreementDetailView: AgreementsDetailView): Builder

        fun setContract(agreementListModel: AgreementContract?): Builder
    }
}
