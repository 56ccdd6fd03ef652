/*
 * Selects which description file and which user result code the results presenter uses.
 */
package com.mirovel.android.tebyatirim.modules.reconciliation

enum class TestType {
    SUITABILITY,
    APPOSITENESS
}
