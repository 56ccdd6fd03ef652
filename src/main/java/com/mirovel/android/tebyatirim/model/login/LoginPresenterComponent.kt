/*
 * Supplies a LoginPresenter. Its Builder takes the LoginView and returns itself, so calls can be
 * chained.
 */
package com.mirovel.android.tebyatirim.model.login

import com.mirovel.android.tebyatirim.config.Converter

interface LoginPresenterComponent {

    fun get(): LoginPresenter

    interface Builder : Converter<Builder, LoginPresenterComponent> {
        fun setView(view: LoginView): Builder
    }
}
