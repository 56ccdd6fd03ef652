/*
 * A screen for the pertinence test that passes all test logic to a presenter and turns its
 * callbacks into navigation or alert dialogs. The presenter is built lazily from the customer
 * number in the launching intent, so the screen should be started through newIntent. When the base
 * class calls setupPages, the presenter loads the questions. Answer events from the base class go
 * to the presenter's submit and save methods with the same arguments, apart from the request key.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest.pertinencetest

import android.content.Context
import android.content.Intent
import app.resources2.logging.Logger
import app.storage.getExtra
import app.ui.helpers.showAlertDialog
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestActivity
import com.mirovel.android.tebyatirim.modules.evaluationtest.SuitabilityTestActivity
import com.mirovel.android.tebyatirim.modules.evaluationtest.TestAnswer
import com.mirovel.android.tebyatirim.modules.evaluationtest.TestQuestion
import com.mirovel.android.tebyatirim.uikit.StatusType

class PertinenceTestActivity : EvaluationTestActivity(),
    PertinenceTestView {

    /**
     * Built on first use; getExtra reads EXTRAS_CUSTOMER_NO, so the launching intent must carry
     * that extra.
     */
    private val presenter by lazy {
        PertinenceTestProvider.builder()
            .setView(this)
            .convert(ServiceLocator.component)
            .setCustomerNo(getExtra(EXTRAS_CUSTOMER_NO))
            .source
            .get()
    }

    /**
     * The title description is the presenter's transaction id, which stays the same for the
     * presenter's lifetime.
     */
    override fun getTitleDescription() = presenter.requestKey

    override fun setupPages() {
        presenter.loadQuestions()
    }

    override fun showTitle(customerNo: String) =
        startActivity(SuitabilityTestActivity.createIntent(this, customerNo))

    /**
     * Opens this same test screen again for the same customer.
     */
    override fun showWarning(customerNo: String) = startActivity(newIntent(this, customerNo))

    /**
     * A null message shows as empty text, and any failure while showing the dialog is logged
     * rather than rethrown.
     */
    override fun handleError(throwable: Throwable) {
        try {
            showAlertDialog(
                message = throwable.message ?: "",
                statusType = StatusType.ERROR,
                onDismiss = {}
            )
        } catch (e: Throwable) {
            Logger.logError(e)
        }
    }

    /**
     * requestKey is ignored; the presenter submits without it.
     */
    override fun saveAnswerAndGoBack(
        requestKey: String?,
        lastQuestion: TestQuestion,
        answer: TestAnswer?
    ) = presenter.submitAnswer(lastQuestion, answer)

    override fun saveAnswer(
        answer: TestAnswer?,
        testQuestion: TestQuestion,
        inputValue: String?,
        inputRequired: Boolean
    ) = presenter.saveAnswer(answer, testQuestion, inputValue, inputRequired)

    companion object {
        const val EXTRAS_CUSTOMER_NO = "EXTRAS_CUSTOMER_NO"

        fun newIntent(context: Context, customerNo: String): Intent =
            Intent(context, PertinenceTestActivity::class.java)
                .putExtra(EXTRAS_CUSTOMER_NO, customerNo)

    }
}
