/*
 * Declares the pertinence screen's view contract, adding nothing to EvaluationTestView.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest.pertinencetest

import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestView

interface PertinenceTestView : EvaluationTestView {
}
