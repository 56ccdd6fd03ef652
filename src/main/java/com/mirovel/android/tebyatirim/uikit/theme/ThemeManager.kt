package com.mirovel.android.tebyatirim.uikit.theme

import app.resources2.AppCore
import com.mirovel.android.tebyatirim.config.TebUserProperty

object ThemeManager {

    /**
     * Backed by the user property. If that is not a TebUserProperty, the cast throws
     * ClassCastException.
     */
    var currentTheme: ThemeMode
        get() = (AppCore.getUserProperty() as TebUserProperty).theme
        set(value) {
            (AppCore.getUserProperty() as TebUserProperty).theme = value
        }


    val isLight: Boolean
        get() = currentTheme == ThemeMode.LIGHT

    val isDark: Boolean
        get() = currentTheme == ThemeMode.DARK
}
