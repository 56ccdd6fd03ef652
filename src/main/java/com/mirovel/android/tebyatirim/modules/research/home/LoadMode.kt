/*
 * Names three ways of loading: the initial load, a refresh and loading more.
 */
package com.mirovel.android.tebyatirim.modules.research.home

enum class LoadMode {
    INIT,
    REFRESH,
    MORE
}
