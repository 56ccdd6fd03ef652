/*
 * Supplies QuestionPresenter instances; the builder's setters take the view and the transaction id
 * and return the builder, so calls chain.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import com.mirovel.android.tebyatirim.config.Converter

interface QuestionPresenterProvider {
    fun get(): QuestionPresenter

    interface QuestionPresenterBuilder : Converter<QuestionPresenterBuilder, QuestionPresenterProvider> {
        fun setViewable(viewable: QuestionView): QuestionPresenterBuilder

        fun setTransactionId(transactionId: String): QuestionPresenterBuilder
    }
}
