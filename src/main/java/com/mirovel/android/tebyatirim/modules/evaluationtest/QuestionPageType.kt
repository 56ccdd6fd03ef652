/*
 * Lists the page kinds; presenters branch on SUITABILITY versus APPROP.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

enum class QuestionPageType {
    SUITABILITY, APPROP, APPROP_RELATED, APPROP_RELATED_INTRO;
}
