/*
 * Dagger subcomponent that yields a PasswordLoginPresenter. Its builder binds the password view
 * and the password String, which is the presenter's only String dependency.
 */
package com.mirovel.android.tebyatirim.modules.login

import com.mirovel.android.tebyatirim.config.Converter
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent
interface PasswordLoginComponent {
    fun get(): PasswordLoginPresenter

    @Subcomponent.Builder
    interface Builder : Converter<Builder, PasswordLoginComponent> {
        @BindsInstance
        fun viewable(viewable: PasswordLoginView): Builder

        @BindsInstance
        fun password(password: String): Builder
    }
}
