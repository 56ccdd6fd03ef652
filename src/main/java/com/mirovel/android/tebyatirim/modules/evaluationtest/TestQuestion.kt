/*
 * Models one evaluation test question; openOrderText and groupDescription are mutable so the
 * presenter can rewrite them after loading.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

data class TestQuestion(
        val id: Int,
        val testId: Int,
        val text: String,
        val orderText: String,
        var openOrderText: String,
        val groupOrderText: String,
        val group: String,
        val superGroup: String,
        var groupDescription: String,
        val isRequired: Boolean,
        val index: Int,
        val type: Int
)
