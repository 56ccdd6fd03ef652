/*
 * Pairs one answer with its disabled flag and optional typed text.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

data class QuestionAdapterData(
    var isDisabled: Boolean = false,
    val answer: TestAnswer,
    var inputValue: String? = null
)
