/*
 * Holds one answer choice. isSelected is its only mutable field, set by
 * QuestionPresenter.selectAnswer, and type 0 answers call for typed input.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

data class TestAnswer(val id: Int,
                      val questionId: Int,
                      val text: String,
                      val orderText: String,
                      val ratingText: String,
                      var isSelected: Boolean,
                      val isEnabled: Boolean = true,
                      val type: Int = 1,
                      val inputText: String = "")
