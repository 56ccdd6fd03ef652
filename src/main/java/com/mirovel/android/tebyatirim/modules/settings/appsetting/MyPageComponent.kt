package com.mirovel.android.tebyatirim.modules.settings.appsetting

import com.mirovel.android.tebyatirim.config.Converter

/**
 * Yields the MyPageStoreComponent bound to one AppSettingView.
 */
interface MyPageComponent {

    fun get(): MyPageStoreComponent

    interface Builder : Converter<Builder, MyPageComponent> {

        fun view(view: AppSettingView): Builder
    }
}
