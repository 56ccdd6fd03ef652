/*
 * Builds a ReconciliationRepository over the given TebRequestClient. The presenter takes this
 * repository type as its interactor.
 */
package com.mirovel.android.tebyatirim.modules.disapprovereconciliation

import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationRepository

class DisapproveReconciliationModule {

    fun provideInteractor(tebRequestHandler: TebRequestClient): ReconciliationRepository {
        return ReconciliationRepository(tebRequestHandler)
    }

}
