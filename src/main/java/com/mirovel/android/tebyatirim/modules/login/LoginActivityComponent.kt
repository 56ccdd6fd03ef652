/*
 * Dagger subcomponent that yields a LoginPresenter. Its builder binds the activity, the login view
 * and a LoginPlatform as instances, and each setter returns the builder so the calls chain.
 */
package com.mirovel.android.tebyatirim.modules.login

import android.app.Activity
import com.mirovel.android.tebyatirim.config.Converter
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent
interface LoginActivityComponent {
    fun get(): LoginPresenter

    @Subcomponent.Builder
    interface Builder : Converter<Builder, LoginActivityComponent> {
        @BindsInstance
        fun activity(activity: Activity): Builder

        @BindsInstance
        fun viewable(viewable: LoginView): Builder

        @BindsInstance
        fun platform(platform: LoginPlatform): Builder
    }
}
