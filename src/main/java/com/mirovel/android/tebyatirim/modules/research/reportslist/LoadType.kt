/*
 * Internal enum with three report list load kinds: INIT, REFRESH and MORE.
 */
package com.mirovel.android.tebyatirim.modules.research.reportslist

internal enum class LoadType {
    INIT,
    REFRESH,
    MORE
}
