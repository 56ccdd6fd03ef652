package com.mirovel.android.tebyatirim.modules.settings.appsetting

import com.mirovel.android.tebyatirim.config.Converter

/**
 * Yields the AppSettingPresenter bound to one AppSettingView.
 */
interface AppSettingComponent {

    fun get(): AppSettingPresenter

    interface Builder : Converter<Builder, AppSettingComponent> {

        fun view(view: AppSettingView): Builder
    }
}
