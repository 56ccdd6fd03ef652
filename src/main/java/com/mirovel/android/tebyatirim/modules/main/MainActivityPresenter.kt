/*
 * Holds the session state given at construction and clears it when MainActivity's exit dialog
 * calls logout().
 */
package com.mirovel.android.tebyatirim.modules.main

import com.mirovel.android.tebyatirim.config.SessionState

internal class MainActivityPresenter constructor(

        @Suppress("UNUSED_PARAMETER")
        viewable: MainListener,

        private val tebUser: SessionState

) {

    fun logout() {
        tebUser.clear()
    }

}
