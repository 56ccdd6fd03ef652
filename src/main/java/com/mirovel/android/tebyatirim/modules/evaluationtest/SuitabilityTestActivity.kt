/*
 * Suitability variant of the evaluation test screen that hands page loading, answer submission and
 * the final commit to a presenter. The presenter is built lazily from the injected component,
 * using the customer number from the intent extra. showWarning and showTitle start the follow-up
 * screens.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import android.content.Context
import android.content.Intent
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.evaluationtest.pertinencetest.PertinenceTestActivity
import app.storage.getExtra

class SuitabilityTestActivity : EvaluationTestActivity(), SuitabilityView {

    /**
     * Built on first use, so the EXTRAS_CUSTOMER_NO extra must already be in the intent;
     * createIntent puts it there.
     */
    private val presenter: SuitabilityTestPresenter by lazy {
        EvaluationResultComponent.builder().setViewable(this)
                .setCustomerNo(getExtra<String>("EXTRAS_CUSTOMER_NO"))
                .convert(ServiceLocator.component)
                .source.get()
    }

    override fun showWarning(customerNo: String) {
        startActivity(PertinenceTestActivity.newIntent(this, customerNo))
    }

    override fun saveAnswerAndGoBack(questionId: String?, lastQuestion: TestQuestion, answer: TestAnswer?) {
        presenter.commitSuitability(questionId, lastQuestion, answer)
    }

    override fun getTitleDescription(): String {
        return presenter.getRequestId()
    }

    override fun setupPages() {
        presenter.loadSuitabilityTest()
    }

    /**
     * Starts a new instance of this same activity for the given customer.
     */
    override fun showTitle(customerNo: String) {
        startActivity(createIntent(this, customerNo))
    }

    /**
     * Only the answer and question reach the presenter; inputLabel and isValid are not used here.
     */
    override fun saveAnswer(answer: TestAnswer?, testQuestion: TestQuestion, inputLabel: String?, isValid: Boolean) {
        presenter.submitAnswer(answer, testQuestion)
    }

    companion object {
        fun createIntent(context: Context?, customerNo: String): Intent {
            return Intent(context, SuitabilityTestActivity::class.java).putExtra("EXTRAS_CUSTOMER_NO", customerNo)
        }
    }

}
