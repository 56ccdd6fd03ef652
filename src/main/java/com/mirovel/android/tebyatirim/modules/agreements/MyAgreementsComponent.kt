/*
 * Builds a MyAgreementsPresenter: the builder takes the view through withViewable and converts
 * into the component, whose get returns it.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import com.mirovel.android.tebyatirim.config.Converter

interface MyAgreementsComponent {
    fun get(): MyAgreementsPresenter

    interface AgreementsPresenterBuilder : Converter<AgreementsPresenterBuilder, MyAgreementsComponent> {
        fun withViewable(agreementsViewable: MyAgreementsView): AgreementsPresenterBuilder
    }
}
