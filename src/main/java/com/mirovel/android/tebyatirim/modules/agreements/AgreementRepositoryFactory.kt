/*
 * Builds a new AgreementRepository on each create call and passes it the request client and the
 * session state unchanged.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient

class AgreementRepositoryFactory {
    fun create(tebRequestHandler: TebRequestClient, tebUser: SessionState): AgreementRepository {
        return AgreementRepository(tebRequestHandler, tebUser)
    }
}
