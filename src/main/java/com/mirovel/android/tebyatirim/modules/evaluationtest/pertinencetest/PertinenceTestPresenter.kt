/*
 * Runs the pertinence test. It loads the questions and sorts them into typed pages, saves answers
 * page by page, and finally evaluates the result. One transaction id is created with the
 * presenter; only loadQuestions assigns it to the service, and the activity also uses it as its
 * title. submitAnswer saves the final answer, resets the answers and fetches results, which decide
 * between the result screen and the warning. Each request goes through subscribeDefaultThread and
 * reports back only through the view.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest.pertinencetest

import android.annotation.SuppressLint
import app.resources2.property.PortalProperty
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.exceptions.BlockingException
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestService
import com.mirovel.android.tebyatirim.modules.evaluationtest.QuestionPageData
import com.mirovel.android.tebyatirim.modules.evaluationtest.QuestionPageType
import com.mirovel.android.tebyatirim.modules.evaluationtest.TestAnswer
import com.mirovel.android.tebyatirim.modules.evaluationtest.TestQuestion
import com.mirovel.android.tebyatirim.modules.reconciliation.TestType
import io.reactivex.Single
import java.util.concurrent.Callable

/**
 * tebUser.password is the first argument of every service call here except
 * fetchQuestionaryResults, which takes customerNo.
 */
class PertinenceTestPresenter(
    private val viewable: PertinenceTestView,
    private val interactor: EvaluationTestService,
    private val portalProperty: PortalProperty,
    private val tebRequestHandler: TebRequestClient,
    private val tebUser: SessionState,
    private val customerNo: String
) {
    /**
     * Created once per presenter instance, so every call from this screen shares one id.
     */
    val requestKey = tebRequestHandler.newTransactionId()

    @SuppressLint("CheckResult")
    fun loadQuestions() {
        // Sets the id on the shared service before the first request is made.
        interactor.transactionId = requestKey
        val portalText = portalProperty.labels.getLabel("info_approp_test")

        // Shows the fixed title with the portal label text before the questions arrive.
        viewable.showAnswerFailure("Yerindelik Testi", portalText)
        viewable.showProgress()

        interactor
            .fetchAppropQuestions(tebUser.password)
            .map {
                // The list is copied so headers can be inserted, but the question objects
                // themselves are changed in place.
                it.toMutableList()
                    .insertGroupHeaders()
                    .map {
                        // The text "null" counts as empty. For example, the inserted header has
                        // both fields set to the group text, so it becomes APPROP_RELATED; a
                        // question with only an open order text becomes APPROP_RELATED_INTRO; any
                        // other question becomes APPROP.
                        val questionType = when {
                            it.groupDescription.isNotEmpty()
                                    && it.groupDescription != "null"
                                    && it.openOrderText.isNotEmpty()
                                    && it.openOrderText != "null" -> QuestionPageType.APPROP_RELATED
                            it.openOrderText.isNotEmpty()
                                    && it.openOrderText != "null" -> QuestionPageType.APPROP_RELATED_INTRO
                            else -> QuestionPageType.APPROP
                        }
                        QuestionPageData(
                            questionType,
                            it.openOrderText,
                            it.groupDescription,
                            it.text,
                            it.orderText,
                            it.groupDescription,
                            it
                        )
                    }
            }
            .subscribeDefaultThread()
            .subscribe({
                viewable.dismissProgress()
                viewable.showChoices(it)
            }, {
                viewable.dismissProgress()
                viewable.showMessage(ExceptionMessages.describeThrowable(it))
            })
    }

    // Moves the last group's description into a header question inserted at that group's position,
    // and gives questions without an open order text the one stored under the first part of their order text.
    private fun MutableList<TestQuestion>.insertGroupHeaders(): List<TestQuestion> {
        // Maps an order text part to the open order text last seen for it.
        val headerMap = mutableMapOf<String, String>()
        var currentText = ""
        var headerIndex = -1
        forEachIndexed { index, question ->
            if (question.groupOrderText.isNotEmpty()
                && question.groupOrderText != "null"
            ) {
                // When a later question also has a group order text, the description stored here
                // is replaced, so only the last group's description reaches the header.
                currentText = question.groupDescription
                question.groupDescription = ""
                headerIndex = index
            }
            if (question.openOrderText.isNotEmpty()
                && question.openOrderText != "null"
            ) {
                // For example, orderText "1" with openOrderText "Intro" stores "Intro" under "1".
                // A later question "1-a" with no open text then takes "Intro" from the first part,
                // "1". A key seen only after the question that needs it gives that question "".
                headerMap[question.orderText.split("-").last()] = question.openOrderText
            } else {
                question.orderText.split("-").firstOrNull()?.let {
                    question.openOrderText = headerMap[it] ?: ""
                }
            }
        }
        // -1 means no question had a group order text, so no header is added.
        if (headerIndex != -1) {
            // The header is inserted at headerIndex, which shifts that group's first question down
            // by one; type 1 and ids of -1 mark it as not a real question.
            TestQuestion(-1, -1, "", "", currentText, "", "", "", currentText, false, headerIndex, 1)
                .let { add(headerIndex, it) }
        }
        return this
    }

    @SuppressLint("CheckResult")
    fun submitAnswer(question: TestQuestion, answer: TestAnswer?) {
        viewable.showProgress()

        // With an answer, the answer is saved before the reset. Without one, the reset runs alone.
        // The flatMap below the elvis belongs only to that reset chain.
        val single = answer?.let {
            interactor.setAppropAnswers(tebUser.password, question.id, it.id, it.orderText)
                .flatMap { interactor.resetAppropAnswers(tebUser.password) }
                .flatMap {
                    // A false result stops the chain with a BlockingException that carries the
                    // service message.
                    if (it.result) {
                        return@flatMap interactor.fetchQuestionaryResults(customerNo)
                    }
                    Single.error(Callable { BlockingException(it.resultMessage) })
                }
        } ?: interactor.resetAppropAnswers(tebUser.password)
            .flatMap {
                if (it.result) {
                    return@flatMap interactor.fetchQuestionaryResults(customerNo)
                }
                Single.error(Callable { BlockingException(it.resultMessage) })
            }

        single
            .subscribeDefaultThread()
            .subscribe({ packets ->
                viewable.dismissProgress()
                // Only categories A to E on the last packet lead to the result screen. An empty
                // list, a blank value or any other category, such as "F", leads to showWarning,
                // which the activity handles by reopening this test.
                if (packets.isNotEmpty() && packets.last().appositenessCategory.isEmptyOrNullText()
                        .not() && (packets.last().appositenessCategory == "A"
                                || packets.last().appositenessCategory == "B"
                                || packets.last().appositenessCategory == "C"
                                || packets.last().appositenessCategory == "D"
                                || packets.last().appositenessCategory == "E")
                ) {
                    viewable.showSuitabilityResult(TestType.APPOSITENESS, packets.last(), customerNo)
                } else {
                    viewable.showWarning(customerNo)
                }
            }, {
                viewable.dismissProgress()
                // Blocking failures go to the alert dialog; any other failure is shown as a
                // described message.
                if (it is BlockingException) {
                    viewable.handleError(it)
                } else {
                    viewable.showMessage(ExceptionMessages.describeThrowable(it))
                }
            })
    }

    @SuppressLint("CheckResult")
    fun saveAnswer(
        answer: TestAnswer?,
        testQuestion: TestQuestion,
        inputValue: String?,
        inputRequired: Boolean
    ) {
        // A required input that is null or "" blocks saving. A null answer with null input blocks
        // saving only for required questions, but input "" with no answer is still saved.
        if (inputRequired && (inputValue.isNullOrEmpty())) {
            viewable.showMessage("Bu alan boş bırakılamaz!")
        } else if (answer == null && inputValue == null) {
            if (testQuestion.isRequired) viewable.showMessage("Bu soru boş bırakılamaz!")
            else viewable.showEmptyState()
        } else {
            // Unlike submitAnswer, this path shows no progress indicator before calling the
            // service.
            viewable.hideProgress()
            // The answer id and order text may be null when only input was given; a missing input
            // is sent as "0".
            interactor.setAppropAnswers(
                tebUser.password,
                testQuestion.id,
                answer?.id,
                answer?.orderText,
                inputValue ?: "0"
            )
                .subscribeDefaultThread()
                .subscribe({
                    // On success the view moves on and then clears to its empty state.
                    viewable.navigateToNextStep()
                    viewable.showEmptyState()
                }, {
                    // Re-enables the next button, the page staying, and reports the error.
                    viewable.navigateToNextStep()
                    viewable.handleError(it)
                })
        }
    }
}
