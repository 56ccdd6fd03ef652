package com.mirovel.android.tebyatirim.modules.settings.appsetting

import app.symbolsearch.contract.SearchView

/**
 * Callbacks AppSettingPresenter uses to push stored values into the screen.
 */
interface AppSettingView : SearchView {
    fun setMaxTimeout(value: Int)

    fun setTimeout(timeoutInSeconds: Int)

    fun setLogoutOnBackground(value: Boolean)
}
