/*
 * Declares how the test-results presenter is obtained: the builder collects the questionnaire
 * result, the view, the test type and the customer number before producing the component.
 */
package com.mirovel.android.tebyatirim.modules.reconciliation

import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.evaluationtest.QuestionaryResult

internal interface ResultsComponent {

    fun get(): ResultsPresenter

    interface Builder : Converter<Builder, ResultsComponent> {

        fun withQuestionaryResult(questionaryResult: QuestionaryResult): Builder

        fun withView(view: ResultsView): Builder

        fun withTestType(testType: TestType) : Builder

        fun withCustomerNo(customerNo: String) : Builder
    }
}
