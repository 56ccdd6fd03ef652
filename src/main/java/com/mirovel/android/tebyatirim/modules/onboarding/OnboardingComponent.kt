/*
 * A builder takes the onboarding view and yields a component whose get() returns the presenter.
 */
package com.mirovel.android.tebyatirim.modules.onboarding

import com.mirovel.android.tebyatirim.config.Converter

interface OnboardingComponent {

    fun get(): OnboardingPresenter

    interface Builder : Converter<Builder, OnboardingComponent> {
        fun view(view: OnboardingView): Builder
    }

}
