/*
 * Creates an EvaluationTestService around the given client; each call yields a new instance with
 * its own transaction id.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import com.mirovel.android.tebyatirim.config.TebRequestClient

class EvaluationTestServiceFactory {
    fun create(tebRequestHandler: TebRequestClient): EvaluationTestService {
        return EvaluationTestService(tebRequestHandler)
    }
}
