package com.mirovel.android.tebyatirim.modules.agreements

import com.mirovel.android.tebyatirim.config.Converter

interface AgreementsComponent2 {
    fun get(): AgreementsPresenter2

    /**
     * The builder takes the view that the built presenter reports to.
     */
    interface AgreementsPresenterBuilder : Converter<AgreementsPresenterBuilder, AgreementsComponent2> {
        fun withViewable(agreementsViewable: AgreementsView2): AgreementsPresenterBuilder
    }
}
