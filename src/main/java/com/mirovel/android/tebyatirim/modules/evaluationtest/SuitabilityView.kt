/*
 * Names the suitability view contract; it adds nothing to EvaluationTestView.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

interface SuitabilityView : EvaluationTestView
