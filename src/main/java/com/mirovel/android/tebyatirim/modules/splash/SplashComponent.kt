/*
 * Hands out a SplashPresenter through get(); its Builder takes a SplashModule through module().
 */
package com.mirovel.android.tebyatirim.modules.splash

import com.mirovel.android.tebyatirim.config.Converter

interface SplashComponent {

    fun get(): SplashPresenter

    interface Builder : Converter<Builder, SplashComponent> {

        fun module(module: SplashModule): Builder
    }
}
