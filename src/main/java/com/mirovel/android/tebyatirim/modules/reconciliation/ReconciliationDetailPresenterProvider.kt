package com.mirovel.android.tebyatirim.modules.reconciliation

import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationData

interface ReconciliationDetailPresenterProvider {
    /**
     * get() returns the presenter for the view and data given to this builder.
     */
    interface Builder : Converter<Builder, ReconciliationDetailPresenterProvider> {
        fun withView(view: ReconciliationDetailView): Builder
        fun withReconciliationData(reconciliationData: ReconciliationData): Builder
    }

    fun get(): ReconciliationDetailPresenter
}
