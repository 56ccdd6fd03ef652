/*
 * Shows one page of the evaluation test: a FrameLayout with a question's text and either a list of
 * choices or a list of inputs, plus a StateLayout for progress, message and content states. The
 * host calls showQuestion with the page data and the current answers. The view renders the
 * question text and hands the data to a presenter, which calls back through the QuestionView
 * methods to show choices, extra inputs or the next button. The presenter is created lazily from a
 * Dagger component bound to this view and the transaction id. Chosen answers go out through the
 * two listener lambdas.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.storage.isNullOrZero
import app.ui.helpers.inflateChild
import app.ui.helpers.isVisible
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import app.ui.helpers.html
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import cv.StateLayout

/**
 * transactionId is read only when the lazy presenter is first created. The text listener defaults
 * to null, so pages built without it drop typed input.
 */
internal class QuestionPageView constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  private val transactionId: String,
  private val answerSelectListener: (TestAnswer?, TestQuestion) -> Unit,
  private val answerSelectWithTextListener: ((String, TestAnswer, TestQuestion) -> Unit)? = null
) : FrameLayout(context, attrs, defStyleAttr), QuestionView {

  private val stateLayout by bindView<StateLayout>(R.id.layoutQuestionPage_stateLayout)
  private val textViewTitle by bindView<TextView>(R.id.layoutQuestionPage_textView_title)
  private val textViewQuestion by bindView<TextView>(R.id.layoutQuestionPage_textView_description)
  private val recyclerViewChoices by bindView<RecyclerView>(R.id.layoutQuestionPage_recyclerView_choices)
  private val recyclerViewInputs by bindView<RecyclerView>(R.id.layoutQuestionPage_recyclerView_inputs)
  private val frameLayoutInfoContainer by bindView<FrameLayout>(R.id.layoutQuestionPage_frameLayout_infoContainer)
  private val textViewInfoText by bindView<TextView>(R.id.layoutQuestionPage_textView_infoText)

  /**
   * Built on first access, which happens after init has inflated the layout, so the presenter's
   * callbacks find bound views; every later access reuses the same instance.
   */
  private val presenter by lazy {
    DaggerEvaluationTestComponent.builder()
      .setViewable(this)
      .setTransactionId(transactionId)
      .convert(ServiceLocator.component)
      .source
      .get()
  }

  init {
    inflateChild(R.layout.layout_question_page, attachToRoot = true)
    // The page starts in the progress state until showQuestion's bind leads the presenter to call
    // back with content or a message.
    stateLayout.showProgress()
  }

  override fun showMessage(message: String) {
    // Replaces the content with the message and a retry action. The listener is reset on each call
    // and restarts the presenter rather than rebinding the page data.
    stateLayout.showMessage().apply {
      setMessageText(message)
      setPositiveText("Tekrar Dene")
      setPositiveListener(View.OnClickListener {
        presenter.start()
      })
    }
  }

  override fun showProgress() {
    stateLayout.showProgressOverContent()
  }

  override fun showNextButton() {
    // Switching to content also clears any progress overlay. showNextButton and hideNextButton
    // differ only in the visibility of the inputs list.
    stateLayout.showContent()
    recyclerViewInputs.setVisible()
  }

  override fun hideNextButton() {
    stateLayout.showContent()
    recyclerViewInputs.setGone()
  }

  override fun showExtraChoices(items: List<QuestionAdapterData>) {
    stateLayout.showContent()
    recyclerViewInputs.setVisible()
    // A new layout manager and adapter are created on every call, replacing the previous ones,
    // unlike showChoices, which reuses its adapter.
    with(recyclerViewInputs) {
      layoutManager = LinearLayoutManager(this@QuestionPageView.context)
      // presenter.getQuestion() is read when each input arrives, so the listener gets whichever
      // question is bound at that moment.
      adapter = QuestionInputAdapter { text, testAnswer ->
        answerSelectWithTextListener?.invoke(text, testAnswer, presenter.getQuestion())
      }.apply { setItems(items) }
    }
  }

  fun setAnswers(answers: Map<TestQuestion, TestAnswer>, inputValues: Map<Int, String>) {
    // Passes the new answers straight to the presenter without re-rendering the question text.
    presenter.updateAnswers(answers, inputValues)
  }

  override fun showChoices(items: List<QuestionAdapterData>) {
    stateLayout.showContent()
    recyclerViewChoices.setVisible()
    // The adapter is created on the first call only; later calls just swap its items, so the
    // selectAnswer callback stays the same. The cast relies on this method being the only one that
    // sets this adapter.
    if (recyclerViewChoices.adapter == null) {
      with(recyclerViewChoices) {
        layoutManager = LinearLayoutManager(this@QuestionPageView.context)
        adapter = QuestionAdapter {
          presenter.selectAnswer(it)
        }.apply { setItems(items) }
      }
    } else {
      (recyclerViewChoices.adapter as QuestionAdapter).setItems(items)
    }
  }

  @SuppressLint("SetTextI18n")
  fun showQuestion(questionPageData: QuestionPageData,
    answers: Map<TestQuestion, TestAnswer>,
    inputValues: Map<Int, String>) {
    // Related-question pages show the title and prefix the question with its order in an HTML
    // colour span. For example, order "2" and text "X" render as "İlişkili Soru 2 - X" with X
    // coloured.
    if (questionPageData.type == QuestionPageType.APPROP_RELATED_INTRO || questionPageData.type ==
      QuestionPageType.APPROP_RELATED) {
      textViewTitle.setVisible()
      textViewTitle.text = questionPageData.title
      textViewQuestion.text = (("İlişkili Soru " + questionPageData.questionOrder + " - <font color='#7ea5bb'>" + questionPageData.questionText + "</font>").html)
    } else {
      textViewTitle.setGone()
      // Other pages number the question as "3. text " with a trailing space when questionOrder is
      // non-empty. An empty order shows the bare text.
      if (questionPageData.questionOrder.isNotEmpty()) {
        textViewQuestion.text = questionPageData.questionOrder + ". " + questionPageData.questionText + " "
      } else {
        textViewQuestion.text = questionPageData.questionText
      }
    }

    // For APPROP_RELATED the text set above is overwritten: the question view gets a fixed
    // heading, the title view shows infoText, both lists are hidden and the info container is
    // shown.
    if (questionPageData.type == QuestionPageType.APPROP_RELATED) {
      recyclerViewChoices.setGone()
      recyclerViewInputs.setGone()
      textViewQuestion.setVisible()
      frameLayoutInfoContainer.setVisible()
      textViewQuestion.text = "İlişkili Sorular"
      textViewTitle.text = questionPageData.infoText
    } else {
      frameLayoutInfoContainer.setGone()
      textViewInfoText.setGone()
    }

    // Progress overlays the current content until the presenter, bound next, calls back with
    // choices, inputs or a message.
    stateLayout.showProgressOverContent()
    presenter.bind(questionPageData, answers, inputValues)
  }

  override fun showSelectedAnswer(answer: TestAnswer?, question: TestQuestion) {
    // Forwards the presenter's chosen answer, possibly null, together with its question to the
    // host's listener.
    answerSelectListener(answer, question)
  }

  // True when the input list is shown and holds at least one item.
  fun hasInputs(): Boolean {
    return recyclerViewInputs.isVisible && recyclerViewInputs.adapter != null && !recyclerViewInputs.adapter?.itemCount.isNullOrZero()
  }
}
