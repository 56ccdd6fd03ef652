/*
 * Declares a component that yields a ForcePasswordPresenter, and a Builder, also a Converter from
 * Builder to the component, that collects the view, flag, user name, license user and token.
 */
package com.mirovel.android.tebyatirim.modules.forcepassword

import com.mirovel.android.tebyatirim.config.Converter

interface ForcePasswordComponent {

    fun get():ForcePasswordPresenter

    interface Builder : Converter<Builder, ForcePasswordComponent> {

        fun setViewable(viewable: ForcePasswordView): Builder

        fun setFlag(flag: Boolean): Builder

        fun setUserName(flag: String): Builder

        fun setLicenseUser(flag: String): Builder

        fun setToken(flag: String): Builder
    }

}
