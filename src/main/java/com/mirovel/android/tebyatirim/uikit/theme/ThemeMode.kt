/*
 * Names the two theme variants, dark and light.
 */
package com.mirovel.android.tebyatirim.uikit.theme

enum class ThemeMode {

    DARK,

    LIGHT;
}
