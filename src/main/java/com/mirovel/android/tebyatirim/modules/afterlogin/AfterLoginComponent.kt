/*
 * Declares how the after-login presenter is obtained: a builder takes the view and the selected
 * account, converts from the app component, and get returns the presenter.
 */
package com.mirovel.android.tebyatirim.modules.afterlogin

import com.mirovel.android.tebyatirim.config.Converter

interface AfterLoginComponent {

    fun get(): AfterLoginPresenter

    interface AfterLoginComponentBuilder : Converter<AfterLoginComponentBuilder, AfterLoginComponent> {
        fun setView(view: AfterLoginView): AfterLoginComponentBuilder
        fun setSelectedAccount(selectedAccount: String): AfterLoginComponentBuilder
    }
}
