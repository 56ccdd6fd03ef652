package com.mirovel.android.tebyatirim.uikit.theme

/**
 * [ThemedView] is an interface which helps to determine whether a class is themed or not.
 *
 * Contains [themeAttributes], [refresh] member
 *
 * In order to apply those [themeAttributes] in live, [refresh] method is necessary
 */
interface ThemedView {

    val themeAttributes: ThemedViewHelper

    /**
     * Does nothing by default. updateThemeColors calls it before applying the background.
     */
    fun refresh() {}
}
