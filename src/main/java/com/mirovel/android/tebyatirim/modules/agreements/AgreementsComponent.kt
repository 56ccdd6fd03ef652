/*
 * Declares how to build a component that supplies an AgreementsPresenter bound to an
 * AgreementsView.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import com.mirovel.android.tebyatirim.config.Converter

interface AgreementsComponent {

    fun get(): AgreementsPresenter

    interface Builder: Converter<Builder, AgreementsComponent> {

        fun withView(view: AgreementsView): Builder
    }
}
