/*
 * Parceler bean holding the risk profile and availability poll values returned by the evaluation
 * test.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class QuestionaryResult(
        val appositenessCategory: String,
        val riskProfile: Int,
        val riskProfileStatement: Int,
        val riskProfileCode: String,
        val availabilityPollStatus: Int,
        val availabilityPollMessage: String
)
