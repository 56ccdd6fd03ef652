/*
 * Groups the texts, page type and question needed to show one question page.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

data class QuestionPageData(
    val type: QuestionPageType,
    val title: String,
    val titleDescription: String,
    val questionText: String,
    val questionOrder: String,
    val infoText: String,
    val question: TestQuestion
)
