/*
 * Holds a yes/no result and its message from a test call.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

data class TestCommitResponseData(
        val resultMessage: String,
        val result: Boolean
)
