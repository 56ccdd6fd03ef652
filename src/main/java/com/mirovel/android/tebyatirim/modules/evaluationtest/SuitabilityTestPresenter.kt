/*
 * Runs the suitability test. loadSuitabilityTest fetches the questions and shows each as a
 * SUITABILITY page, submitAnswer saves one choice per page, and commitSuitability sends the
 * portfolio volume and then shows the outcome from the questionnaire results. requestId is made
 * once per presenter, set as the interactor's transaction id when the test loads, and exposed
 * through getRequestId.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import android.annotation.SuppressLint
import app.resources2.property.PortalProperty
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import com.mirovel.android.tebyatirim.modules.reconciliation.TestType
import com.mirovel.android.tebyatirim.uikit.StatusType

class SuitabilityTestPresenter(private val interactor: EvaluationTestService,
                               private val viewable: SuitabilityView,
                               private val portalProperty: PortalProperty,
                               private val tebRequestHandler: TebRequestClient,
                               private val tebUser: SessionState, private val customerNo: String) {

    private val requestId = tebRequestHandler.newTransactionId()

    /**
     * Fills each page with the question's text and order text, leaving the other text fields
     * empty.
     */
    class SuitabilityQuestionMapper : io.reactivex.functions.Function<List<TestQuestion>, List<QuestionPageData>> {
        companion object {
            val instance = SuitabilityQuestionMapper()
        }

        override fun apply(questions: List<TestQuestion>): List<QuestionPageData> = questions.map { question -> QuestionPageData(QuestionPageType.SUITABILITY,"", "" ,question.text,question.orderText,"", question) }

    }

    fun getRequestId() = requestId

    @SuppressLint("CheckResult")
    fun loadSuitabilityTest() {
        interactor.transactionId = requestId
        // Shows the info_suitability_test label under a fixed title through showAnswerFailure
        // before the fetch starts.
        val property = portalProperty.labels.getLabel("info_suitability_test")
        viewable.showAnswerFailure("Uygunluk Testi",property)
        viewable.showProgress()
        interactor.fetchSuitabilityQuestions()
                .map(SuitabilityQuestionMapper.instance)
                .defaultThread().subscribe({ pages ->
                    viewable.dismissProgress()
                    viewable.showChoices(pages)
                }) { throwable ->
                    viewable.dismissProgress()
                    viewable.showMessage(ExceptionMessages.describeThrowable(throwable))
                }
    }

    @SuppressLint("CheckResult")
    fun submitAnswer(answer: TestAnswer?, testQuestion: TestQuestion) {
        // Both re-enable the next button; success moves a page on, failure shows the error.
        answer?.let {
            viewable.hideProgress()
            interactor.setAnswer(customerNo, testQuestion.id, answer.id).defaultThread().subscribe({
                viewable.navigateToNextStep()
                viewable.showEmptyState()
            }) { throwable ->
                viewable.navigateToNextStep()
                viewable.handleError(throwable)
            }
        }?: run {
            // Without an answer, no request is sent: a required question shows a fixed message and
            // an optional one shows the empty state.
            if(testQuestion.isRequired) {
                viewable.showMessage("Bu soru boş bırakılamaz!")
            } else {
                viewable.showEmptyState()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun commitSuitability(portfolioVolume: String?, lastQuestion: TestQuestion, answer: TestAnswer?) {
        // Checks run in order: first a missing answer to a required last question, then a type 0
        // answer without a volume. Either one stops before any request.
        if(answer == null && lastQuestion.isRequired) {
            viewable.showMessage("Bu soru boş bırakılamaz.")
        } else {
            if (answer != null && answer.type == 0 && portfolioVolume.isNullOrEmpty()) {
                viewable.showMessage("Lütfen gerekli alanları doldurunuz.")
            } else {
                viewable.showProgress()

                // A null volume goes out as "0" with the flag false. Any non-null volume, which
                // can be empty when the answer is not type 0, goes out as is with the flag true.
                // Results are fetched only after the save succeeds.
                interactor.setSuitabilityAnswers(tebUser.password, customerNo, portfolioVolume ?: "0", portfolioVolume != null).flatMap {
                    interactor.fetchQuestionaryResults(customerNo)
                }.defaultThread().subscribe({ results ->
                    viewable.dismissProgress()
                    viewable.dismissProgress()
                    // Only the last result decides: status 0 shows the title, 1 shows the
                    // suitability result, and any other value, such as 2, shows its poll message
                    // as an error.
                    if (results.last().availabilityPollStatus == 0) {
                        viewable.showTitle(customerNo)
                    } else if (results.last().availabilityPollStatus == 1) {
                        viewable.showSuitabilityResult(TestType.SUITABILITY,results.last(), customerNo)
                    } else {
                        viewable.showMessage(results.last().availabilityPollMessage, StatusType.ERROR)
                    }

                }, ErrorConsumer<Unit>(viewable))
            }
        }
    }
}
