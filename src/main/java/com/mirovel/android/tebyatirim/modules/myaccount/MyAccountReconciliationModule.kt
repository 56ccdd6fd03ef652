/*
 * Supplies the reconciliation data source.
 */
package com.mirovel.android.tebyatirim.modules.myaccount

import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationRepository

class MyAccountReconciliationModule {

    /**
     * Each call builds a new ReconciliationRepository over the given client, so no instance is
     * shared between calls.
     */
    fun provideReconciliationInteractor(tebRequestHandler: TebRequestClient): ReconciliationRepository {
        return ReconciliationRepository(tebRequestHandler)
    }
}
