/*
 * ViewPager adapter that puts an intro page at position 0 and one question page after it for each
 * item. Each question page writes the chosen answer and any typed text into shared maps. The same
 * maps are handed back when a page is rebuilt, so choices survive paging away. Live question views
 * are tracked by pager position, which lets callers check whether a page is complete or refresh
 * its answers.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class QuestionPagerAdapter(private val introText: String, private val transactionId: String) : PagerAdapter() {

    private val items = mutableListOf<QuestionPageData>()
    /**
     * Chosen answer per question; written by the page listeners and read by getAnswer.
     */
    private val answers = mutableMapOf<TestQuestion, TestAnswer>()
    /**
     * Typed text keyed by question id, taken from the answer's questionId when text is entered.
     */
    val inputs = mutableMapOf<Int, String>()
    /**
     * Only question pages that currently exist, keyed by pager position, so the intro at 0 never
     * appears here.
     */
    private val pageViews = hashMapOf<Int, QuestionPageView>()

    /**
     * Replaces the question list but keeps the answers and inputs already collected.
     */
    fun setItems(items: List<QuestionPageData>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * instantiateItem returns the page view itself as the key object, so identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    // One extra page for the intro in front of the questions
    override fun getCount() = items.size + 1

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val view: FrameLayout = when {
            position == 0 -> {
                val introView = EvaluationTestIntroView(container.context).apply {
                    this.layoutParams = ViewPager.LayoutParams()
                }

                container.addView(introView)

                introView.setText(introText)

                introView
            }
            else -> {
                val questionView = QuestionPageView(container.context, transactionId = transactionId,
                        answerSelectListener = { answer, question -> if (answer != null) answers[question] = answer },
                        answerSelectWithTextListener = { input, testAnswer, testQuestion ->
                            inputs[testAnswer.questionId] = input
                            answers[testQuestion] = testAnswer
                        }).apply {
                    this.layoutParams = ViewPager.LayoutParams()
                }

                container.addView(questionView)

                pageViews[position] = questionView

                // Question pages are shifted by one because of the intro page
                val item = items[position - 1]

                questionView.showQuestion(item, answers, inputs)

                questionView
            }
        }

        return view
    }

    /**
     * Dropping the entry makes isPageComplete false and refreshPage a no-op for that position
     * until the page is built again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is View) {
            pageViews.remove(position)
            container.removeView(`object`)
        }
    }

    /**
     * Indexes items directly with no intro offset, unlike pageViews, which use pager positions.
     */
    fun getItem(position: Int): TestQuestion {
        return items[position].question
    }

    fun getInput(position: Int): String? {
        return inputs[getItem(position).id]
    }

    fun getAnswer(position: Int): TestAnswer? {
        return answers[getItem(position)]
    }

    fun isPageComplete(position: Int): Boolean {
        // Returns false when the page at this position is not currently built.
        return pageViews[position]?.hasInputs() == true
    }

    fun refreshPage(position: Int) {
        pageViews[position]?.setAnswers(answers, inputs)
    }
}
