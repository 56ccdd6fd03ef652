/*
 * Drives one question page. bind stores the page, its saved answer and its input value, then loads
 * choices from EvaluationTestService, using the suitability or approp call by page type. Loaded
 * choices become QuestionAdapterData kept in answers, and handleAnswers picks the view calls and
 * reselects the saved answer. selectAnswer keeps the isSelected flags and selectedAnswer in step.
 * bind must run before start, updateAnswers or getQuestion, since they read its lateinit fields.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import android.annotation.SuppressLint
import app.ui.helpers.defaultThread
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages

class QuestionPresenter(
    private val interactor: EvaluationTestService,
    private val viewable: QuestionView,
    private val transactionId: String,
    private val tebUser: SessionState
) {

    /**
     * Sets each item's isDisabled to the inverse of the answer's isEnabled; one shared stateless
     * instance serves every presenter.
     */
    class AnswerItemMapper : io.reactivex.functions.Function<List<TestAnswer>, List<QuestionAdapterData>> {

        companion object {
            val instance = AnswerItemMapper()
        }

        override fun apply(list: List<TestAnswer>): List<QuestionAdapterData> = list.map { answer -> QuestionAdapterData(!answer.isEnabled, answer=answer) }
    }

    lateinit var questionPageData: QuestionPageData
    private var selectedAnswer: TestAnswer? = null
    private var inputValue: String? = null
    private lateinit var questionPageRulesHelper: QuestionPageRulesHelper
    private val answers = mutableListOf<QuestionAdapterData>()

    @SuppressLint("CheckResult")
    private fun loadQuestionPage() {
        val single = if (questionPageData.type === QuestionPageType.SUITABILITY) {
            interactor.fetchSuitabilityChoices(questionPageData.question)
        } else {
            interactor.fetchAppropChoices(questionPageData.question, tebUser.password)
        }

        // doOnSuccess refills the presenter's own list with the same item objects that
        // handleAnswers receives, so later selectAnswer and updateAnswers calls change what the
        // view shows.
        single.map(AnswerItemMapper.instance).doOnSuccess { answerItems ->
            answers.clear()
            answers.addAll(answerItems)
        }.defaultThread().subscribe({ choiceList ->
            handleAnswers(choiceList)
        }, { throwable ->
            viewable.showMessage(ExceptionMessages.describeThrowable(throwable))
        })
    }

    fun start() {
        viewable.showProgress()
        loadQuestionPage()
    }

    /**
     * testAnswers is keyed by question and inputValues by question id; a missing entry leaves
     * selectedAnswer or inputValue null, and each bind builds a fresh rules helper.
     */
    fun bind(questionPageData: QuestionPageData, testAnswers: Map<TestQuestion, TestAnswer>, inputValues: Map<Int, String>) {
        this.questionPageData = questionPageData
        this.selectedAnswer = testAnswers[questionPageData.question]
        this.inputValue = inputValues[questionPageData.question.id]
        questionPageRulesHelper = QuestionPageRulesHelper(testAnswers, questionPageData)
        interactor.transactionId = transactionId
        viewable.showProgress()
        loadQuestionPage()
    }

    private fun handleNonSuitabilityAnswers(answers: List<QuestionAdapterData>) {
        // Type 1 and any type other than 2 show the plain list; type 2 shows the choices as extra
        // choices; other types also get an amount input and a hidden next button.
        if(questionPageData.question.type == 1) {
            viewable.showChoices(answers)
        } else if(questionPageData.question.type == 2) {
            viewable.showExtraChoices(answers)
        } else {
            viewable.showChoices(answers)
            // Amount input built from the last loaded choice
            val inputAnswer = ArrayList<QuestionAdapterData>()
            // this.answers is the stored list, not the parameter; the built answer is marked
            // selected and keeps the default type 1.
            inputAnswer.add(
                QuestionAdapterData(
                    answer = TestAnswer(this.answers.last().answer.id,
                    questionPageData.question.id,
                    "Tutar (TL)",
                    this.answers.last().answer.orderText,"",
                    true
                ), inputValue=this.answers.last().inputValue
            )
            )

            viewable.showExtraChoices(inputAnswer)
            viewable.hideNextButton()
        }
        // Reapplies the saved choice only when a matching enabled item was loaded, and never on
        // type 2 pages.
        selectedAnswer?.let { selection ->
            val selectedAnswer = answers.firstOrNull { answer ->
                answer.answer.id === selection.id && !answer.isDisabled
            }
            if (selectedAnswer != null) {
                if(questionPageData.question.type != 2) {
                    selectAnswer(selectedAnswer)
                }
            }
        }
    }

    private fun updateNavigation() {
        // On APPROP pages, the next button stays hidden unless the helper's warning rule holds.
        if (questionPageRulesHelper.isWarningRequired) {
            viewable.showNextButton()
        } else {
            viewable.hideNextButton()
        }
    }

    fun selectAnswer(answerItem: QuestionAdapterData?) {
        // Clears every flag, then sets it only where the answer id matches; null deselects all.
        // Choosing id 3 among 1, 2 and 3 leaves only item 3 selected.
        answers.forEach { someAnswer ->
            someAnswer.answer.isSelected = false
            if (answerItem != null && answerItem.answer.id === someAnswer.answer.id) {
                someAnswer.answer.isSelected = true
            }
        }

        this.selectedAnswer = answerItem?.answer
        if (this.selectedAnswer != null) {
            selectedAnswer!!.isSelected = true
        }

        viewable.showSelectedAnswer(selectedAnswer, questionPageData.question)
        viewable.showChoices(answers)

        // The APPROP_RELATED and APPROP_RELATED_INTRO types get neither follow-up.
        if (questionPageData.type === QuestionPageType.APPROP) {
            updateNavigation()
        } else if (questionPageData.type === QuestionPageType.SUITABILITY) {
            showTextAnswer(answerItem?.answer)
        }

    }

    private fun handleAnswers(answers : List<QuestionAdapterData>) {
        if (questionPageData.type === QuestionPageType.SUITABILITY) {
            handleSuitabilityAnswers(answers)
        } else {
            handleNonSuitabilityAnswers(answers)
        }
    }

    /**
     * A type 0 answer adds an input item built from its inputText with empty order and rating
     * text; other types hide next; null does nothing.
     */
    private fun showTextAnswer(answer: TestAnswer?) {
        answer?.let {
            if(it.type == 0) {
                viewable.showExtraChoices(listOf(QuestionAdapterData(answer = TestAnswer(it.id, questionPageData.question.id, it.inputText,"","",false))))
            } else {
                viewable.hideNextButton()
            }
        }
    }

    private fun handleSuitabilityAnswers(answers: List<QuestionAdapterData>) {
        viewable.showChoices(answers)

        // With no choices, the view gets the interactor's portfolio section, prefilled with the
        // stored input value or an empty string.
        if(answers.isEmpty()) {
            viewable.showExtraChoices(interactor.createPortfolioSection(inputValue ?: "", questionPageData.question.id))
        }

        selectedAnswer?.let { selection ->
            val selectedAnswer = answers.firstOrNull { answer ->
                answer.answer.id === selection.id && !answer.isDisabled
            }
            if (selectedAnswer != null) {
                selectAnswer(selectedAnswer)
            }
        }
    }

    fun updateAnswers(testAnswers: Map<TestQuestion, TestAnswer>, inputValues: Map<Int, String>) {
        // Each item takes this question's input value, or null if none is given; the page is
        // redrawn only after choices have loaded.
        questionPageRulesHelper.setAnswers(testAnswers)
        answers.forEach {
            it.inputValue = inputValues[questionPageData.question.id]
        }
        if (answers.isNotEmpty()) {
            handleAnswers(answers)
        }
    }

    fun getQuestion() = questionPageData.question

}
