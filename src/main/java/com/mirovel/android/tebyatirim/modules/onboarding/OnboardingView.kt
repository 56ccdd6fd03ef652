/*
 * Callback through which the onboarding presenter delivers its page list.
 */
package com.mirovel.android.tebyatirim.modules.onboarding

interface OnboardingView {

    fun showItems(items: List<OnboardingItem>)

}
