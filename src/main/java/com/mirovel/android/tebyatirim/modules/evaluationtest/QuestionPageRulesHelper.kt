/*
 * Checks whether the warning rule holds for one page, using the answers map that QuestionPresenter
 * supplies on bind and replaces through setAnswers.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

class QuestionPageRulesHelper(
    private var answers: Map<TestQuestion, TestAnswer>,
    private val questionPageData: QuestionPageData
) {

    fun setAnswers(answers: Map<TestQuestion, TestAnswer>) {
        this.answers = answers
    }

    // True when question 8 of an APPROP page was answered with choice 25
    val isWarningRequired:Boolean
        get() {
            if(questionPageData.type == QuestionPageType.APPROP && questionPageData.question.id == 8) {
                // Matches on each answer's questionId, not on the map key, so the first match in
                // the map's iteration order decides.
                val warningRequired = answers.values.firstOrNull{ it.questionId == 8 }
                if (warningRequired != null && warningRequired.id == 25) {
                    return true
                }
            }
            return false
        }
}
