/*
 * Runs a paged questionnaire in a ViewPager whose swiping is turned off, so only the on-screen
 * buttons change pages. Page 0 is an intro page, and each later page p reads its question, answer
 * and input from adapter index p - 1. Every page change rewires the buttons: start on the first
 * page, back and complete on the last, and back and next in between. Subclasses provide the pages
 * and the saving logic. They call back through the EvaluationTestView methods here to load
 * choices, toggle progress, move pages or open the result screen.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.storage.bindView
import app.symbolsearch.contract.BaseActivity
import app.ui.helpers.disable
import app.ui.helpers.enable
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import app.ui.helpers.showAlertDialog
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.reconciliation.SuitabilityAppositenessResultActivity
import com.mirovel.android.tebyatirim.modules.reconciliation.TestType
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout
import cv.TintProgressBar
import theme.ViewPager

abstract class EvaluationTestActivity : BaseActivity(), EvaluationTestView {

    private val tebToolbar: TebToolbar by bindView(R.id.activityEvaluationTest_toolbar)
    private val viewPager: ViewPager by bindView(R.id.activityEvaluationTest_viewPager)
    private val textViewButtonFirst: TextView by bindView(R.id.layoutQuestionPage_textView_buttonFirst)
    private val progressBarButtonProgress: TintProgressBar by bindView(R.id.layoutQuestionPage_progressBar_buttonProgress)
    private val progressBarSecondButtonProgress: TintProgressBar by bindView(R.id.layoutQuestionPage_progressBar_secondButtonProgress)
    private val textViewButtonSecond: TextView by bindView(R.id.layoutQuestionPage_textView_buttonSecond)
    private val textViewButtonThird: TextView by bindView(R.id.layoutQuestionPage_textView_buttonThird)
    private val viewSecondButtonContainer: View by bindView(R.id.layoutQuestionPage_view_secondButtonContainer)
    private val stateLayout: StateLayout by bindView(R.id.activityEvaluationTest_stateLayout)

    /**
     * Runs for the "İleri" button on a middle page. isPageComplete comes from the adapter and lets
     * the implementation decide whether to advance.
     */
    abstract fun saveAnswer(testAnswer: TestAnswer?, testQuestion: TestQuestion, inputText: String?, isPageComplete: Boolean)

    /**
     * Runs for "Testi Tamamla" on the last page, with the entries of the item just before the
     * current page.
     */
    abstract fun saveAnswerAndGoBack(inputText: String?, testQuestion: TestQuestion, testAnswer: TestAnswer?)

    abstract fun getTitleDescription(): String

    abstract fun setupPages()

    /**
     * Does nothing unless the adapter is a QuestionPagerAdapter, so it is harmless before
     * showAnswerFailure installs one.
     */
    private fun refreshAdapterPage(position: Int) {
        when (val _adp = viewPager.adapter) {
            is QuestionPagerAdapter -> _adp.refreshPage(position)
        }
    }

    /**
     * Undoes hideProgress: it hides the next-button spinner and enables the button again.
     */
    override fun navigateToNextStep() {
        progressBarSecondButtonProgress.setGone()
        textViewButtonSecond.isEnabled = true
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun showMessage(message: String) {
        showAlertDialog(
            message = message,
            positiveLabel = "Kapat"
        )
    }

    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    /**
     * Shows the spinner on the next button and disables that button, so the answer cannot be
     * submitted twice while a save is running.
     */
    override fun hideProgress() {
        progressBarSecondButtonProgress.setVisible()
        textViewButtonSecond.isEnabled = false
    }

    /**
     * Moves forward one page. No bounds check is made here, and ViewPager clamps the index itself.
     */
    override fun showEmptyState() {
        viewPager.currentItem = viewPager.currentItem + 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluation_test)
        tebToolbar.setLeftIconToBack()
        // With swiping off, page changes come only from the button listeners and the currentItem
        // writes in this class.
        viewPager.swipeEnabled = false

        // Reads the item before the current page. On the last page of a pager with N pages, that
        // is adapter index N - 2.
        textViewButtonThird.setOnClickListener {
            when (val adapter = viewPager.adapter) {
                is QuestionPagerAdapter -> {
                    saveAnswerAndGoBack(adapter.getInput(viewPager.currentItem - 1),
                        adapter.getItem(viewPager.currentItem - 1),
                        adapter.getAnswer(viewPager.currentItem - 1))
                }
            }
        }

        viewPager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Click listeners are replaced on every selection and capture this position. The back
            // button always returns to the page that was selected when it was wired.
            override fun onPageSelected(position: Int) {
                refreshAdapterPage(position)
                // Page 0 is tested first. With only one page, that page counts as the start page
                // and not the last page. With a null adapter, the last-page branch becomes -1 and
                // never matches.
                when (position) {
                    0 -> {
                        textViewButtonFirst.text = "Teste Başla"
                        textViewButtonFirst.setOnClickListener {
                            viewPager.currentItem = position + 1
                        }
                        viewSecondButtonContainer.setGone()
                        textViewButtonThird.setGone()
                    }
                    (viewPager.adapter?.count ?: 0) - 1 -> {
                        textViewButtonFirst.text = "Geri"
                        textViewButtonFirst.setOnClickListener {
                            viewPager.currentItem = position - 1
                        }
                        viewSecondButtonContainer.setGone()
                        textViewButtonThird.setVisible()
                        textViewButtonThird.text = "Testi Tamamla"
                    }
                    else -> {
                        textViewButtonFirst.text = "Geri"
                        textViewButtonSecond.text = "İleri"
                        viewSecondButtonContainer.setVisible()
                        textViewButtonThird.setGone()
                        textViewButtonFirst.setOnClickListener {
                            viewPager.currentItem = position - 1
                        }
                        textViewButtonSecond.setOnClickListener {
                            when (val adapter = viewPager.adapter) {
                                is QuestionPagerAdapter -> {
                                    hideKeyboard()
                                    // For example, on page 3 this saves adapter item 2 but checks
                                    // completeness of page 3.
                                    saveAnswer(adapter.getAnswer(position - 1), adapter.getItem(position - 1), adapter.getInput(position - 1), adapter.isPageComplete(position))
                                }
                            }
                        }
                    }
                }
            }
        })

        // The page listener is registered before setupPages runs, so any page change caused during
        // setup already rewires the buttons.
        setupPages()
    }

    /**
     * Clears the loading state that showAnswerFailure leaves on the first button, so the test can
     * start.
     */
    override fun showChoices(items: List<QuestionPageData>) {
        progressBarButtonProgress.setGone()
        textViewButtonFirst.enable()
        when (val _adp = viewPager.adapter) {
            is QuestionPagerAdapter -> _adp.setItems(items)
        }
    }

    /**
     * Builds a fresh adapter and wires the start button directly rather than through the page
     * listener. The button stays disabled behind a spinner until showChoices runs.
     */
    override fun showAnswerFailure(title: String, text: String) {
        tebToolbar.setToolbarTitle(title)
        textViewButtonFirst.text = "Teste Başla"
        textViewButtonFirst.setOnClickListener {
            viewPager.currentItem = 1
        }
        textViewButtonFirst.setVisible()
        textViewButtonFirst.disable()
        progressBarButtonProgress.setVisible()
        viewPager.adapter = QuestionPagerAdapter(text, getTitleDescription())
    }

    override fun showSuitabilityResult(type: TestType, result: QuestionaryResult, customerNo: String) {
        // Closes this screen before opening the result, so going back from the result does not
        // return to the questionnaire.
        finish()
        startActivity(SuitabilityAppositenessResultActivity.createIntent(this, result, type, customerNo = customerNo))
    }
}
