/*
 * Orders test questions by orderText read as an integer, with parseIntOrDefault supplying the
 * value for text that is not numeric.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import app.storage.parseIntOrDefault
import java.util.Comparator

class ScoreComparator : Comparator<TestQuestion> {
    override fun compare(o1: TestQuestion, o2: TestQuestion): Int {
        return compareValues(o1.orderText.parseIntOrDefault(), o2.orderText.parseIntOrDefault())
    }
}
