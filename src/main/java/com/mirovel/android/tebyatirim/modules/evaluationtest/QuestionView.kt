/*
 * Contract for a question screen: it shows progress, answer choices and extra choices, the
 * selected answer for a question, a next button that can be hidden, and messages.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

interface QuestionView {
    fun showProgress()

    fun showChoices(answers: List<QuestionAdapterData>)

    fun showSelectedAnswer(answer: TestAnswer?, question: TestQuestion)

    fun showNextButton()

    fun showExtraChoices(answers: List<QuestionAdapterData>)

    fun hideNextButton()

    fun showMessage(message: String)
}
