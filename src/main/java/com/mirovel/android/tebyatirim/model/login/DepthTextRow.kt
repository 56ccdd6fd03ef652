/*
 * Immutable holder of five strings, each read through its own getter; SymbolDepthDataItem carries
 * one as header5. The class is final and declares no equals, so instances compare by reference.
 */
package com.mirovel.android.tebyatirim.model.login

class DepthTextRow(
    private val text1: String,
    private val text2: String,
    private val text3: String,
    private val text4: String,
    private val text5: String
) {

    fun getText1(): String {
        return text1
    }

    fun getText2(): String {
        return text2
    }

    fun getText3(): String {
        return text3
    }

    fun getText4(): String {
        return text4
    }

    fun getText5(): String {
        return text5
    }
}
