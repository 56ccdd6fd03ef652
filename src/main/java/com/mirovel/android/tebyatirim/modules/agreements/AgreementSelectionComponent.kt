/*
 * Declares the contract for building a component that supplies an AgreementSelectionPresenter for
 * a given AgreementSelectionView.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import com.mirovel.android.tebyatirim.config.Converter

interface AgreementSelectionComponent {

    fun get(): AgreementSelectionPresenter

    interface Builder: Converter<Builder, AgreementSelectionComponent>{

        fun withView(view: AgreementSelectionView): Builder
    }
}
