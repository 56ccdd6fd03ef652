package com.mirovel.android.tebyatirim.modules.reconciliation

/**
 * One row of the questionary result list shown by this screen's adapter.
 */
data class QuestionaryResultItem(
        val code: String,
        val title: String,
        val description: String,
        val status:Boolean)
