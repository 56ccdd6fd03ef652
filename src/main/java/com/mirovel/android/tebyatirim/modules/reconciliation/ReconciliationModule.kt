/*
 * Supplies the reconciliation repository, built around the given request client, so the
 * presenter's data calls go through that client.
 */
package com.mirovel.android.tebyatirim.modules.reconciliation

import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationRepository

internal class ReconciliationModule {

    fun provideReconciliationRepository(tebRequestHandler: TebRequestClient): ReconciliationRepository {
        return ReconciliationRepository(tebRequestHandler)
    }
}
