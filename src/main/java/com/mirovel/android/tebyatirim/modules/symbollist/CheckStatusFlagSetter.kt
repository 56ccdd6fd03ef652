/*
 * Writes true under the IS_CHECK_STATUS_REQUEST_SUCCESS key into the preference editor it is
 * called with, and instance returns the same singleton.
 */
package com.mirovel.android.tebyatirim.modules.symbollist

import app.storage.PreferenceStore

internal object CheckStatusFlagSetter : (PreferenceStore.Editor) -> Unit {

    val instance: CheckStatusFlagSetter
        get() = this

    override fun invoke(editor: PreferenceStore.Editor) {
        editor.putBoolean("IS_CHECK_STATUS_REQUEST_SUCCESS", true)
    }

}
