/*
 * Public enum with two constants, HOME and REPORTS, for reports list code.
 */
package com.mirovel.android.tebyatirim.modules.research.reportslist

enum class ReportsListSource {
    HOME,
    REPORTS
}
