/*
 * Dagger module that provides an EvaluationTestService built on the injected TebRequestClient,
 * creating one per injection because the method is unscoped.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestService
import dagger.Module
import dagger.Provides

@Module
class AgreementsModule {

    @Provides
    fun provideEvaluationTest(tebRequestHandler: TebRequestClient): EvaluationTestService {
        return EvaluationTestService(tebRequestHandler)
    }

}
