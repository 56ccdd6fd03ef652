/*
 * Declares, in addition to SearchView, what a screen in the evaluation test flow must do: render
 * question pages, report answer failures and other messages, show an empty state or a suitability
 * result for a TestType, hide progress and move to the next step.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.modules.reconciliation.TestType

interface EvaluationTestView : SearchView {

    fun showChoices(generateTestItemsInternal: List<QuestionPageData>)

    fun navigateToNextStep()

    fun showAnswerFailure(title: String, message: String)

    fun showTitle(title: String)

    fun showWarning(message: String)

    fun showMessage(message: String)

    fun showEmptyState()

    fun hideProgress()

    fun showSuitabilityResult(testType: TestType, result: QuestionaryResult, message: String)

}
