/*
 * One onboarding page: its caption text and the drawable resource for its image.
 */
package com.mirovel.android.tebyatirim.modules.onboarding

class OnboardingItem(
    val title: String,
    val imageRes: Int
)
