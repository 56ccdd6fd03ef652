package com.mirovel.android.tebyatirim.uikit.theme

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.helpers.getColorInt
import theme.Button
import theme.CheckBox
import theme.EditText
import theme.ImageButton
import theme.ImageView
import theme.LinearLayout
import theme.SwitchCompat
import theme.TextView

/**
 * Walks the tree depth-first. A ThemedView is recoloured before its children, and children of
 * non-themed groups are still visited. Views that are not ThemedView are never recoloured here.
 */
fun View.changeTheme() {
    if (this is ThemedView)
        updateThemeColors()

    if (this is ViewGroup) {
        val viewGroup = this
        for (i in 0 until viewGroup.childCount) {
            val view = viewGroup.getChildAt(i)
            view.changeTheme()
        }
    }
}

/**
 * Only the first matching type branch runs. A view that matches more than one of these types gets
 * only the earlier branch, so reordering the checks changes the result.
 */
fun View.updateThemeColors() {
    //Sınıflar arasındaki class hiyerarşisine riayet etmeden üsteki if bloklarında kontrol yapılıyor
    //special for Text Views
    if (this is TextView) {
        this.apply {
            // Text, hint and link colours are set independently. Any attribute left null keeps the
            // colour the view already shows.
            if (ThemeManager.isDark) {
                //TextView (or) EditText (or) Button
                themeAttributes.darkTextColor?.let { setTextColor(it) }
                themeAttributes.darkHintColor?.let { setHintTextColor(it) }
                themeAttributes.darkLinkColor?.let { setLinkTextColor(it) }
            } else { //Light Theme
                //TextView (or) EditText (or) Button
                themeAttributes.lightTextColor?.let { setTextColor(it) }
                themeAttributes.lightHintColor?.let { setHintTextColor(it) }
                themeAttributes.lightLinkColor?.let { setLinkTextColor(it) }

            }
        }
    } else if (this is EditText) {
        this.apply {
            if (ThemeManager.isDark) {
                //TextView (or) EditText (or) Button
                themeAttributes.darkTextColor?.let { setTextColor(it) }
                themeAttributes.darkHintColor?.let { setHintTextColor(it) }
                themeAttributes.darkLinkColor?.let { setLinkTextColor(it) }
            } else { //Light Theme
                //TextView (or) EditText (or) Button
                themeAttributes.lightTextColor?.let { setTextColor(it) }
                themeAttributes.lightHintColor?.let { setHintTextColor(it) }
                themeAttributes.lightLinkColor?.let { setLinkTextColor(it) }

            }
        }
    } else if (this is Button) {
        this.apply {
            if (ThemeManager.isDark) {
                //TextView (or) EditText (or) Button
                themeAttributes.darkTextColor?.let { setTextColor(it) }
                themeAttributes.darkHintColor?.let { setHintTextColor(it) }
                themeAttributes.darkLinkColor?.let { setLinkTextColor(it) }
            } else { //Light Theme
                //TextView (or) EditText (or) Button
                themeAttributes.lightTextColor?.let { setTextColor(it) }
                themeAttributes.lightHintColor?.let { setHintTextColor(it) }
                themeAttributes.lightLinkColor?.let { setLinkTextColor(it) }
            }
        }
    }
    //special for Image View
    else if (this is ImageView) {
        val imageView = this as ImageView
        if (ThemeManager.isDark) {
            //ImageView (or) ImageButton -->
            themeAttributes.darkImage?.let { imageView.setImageResource(it) }
        } else { //Light Theme
            //ImageView (or) ImageButton
            themeAttributes.lightImage?.let { imageView.setImageResource(it) }
        }
    } else if (this is ImageButton) {
        val imageButton = this as ImageButton
        if (ThemeManager.isDark) {
            //ImageView (or) ImageButton -->
            themeAttributes.darkImage?.let { imageButton.setImageResource(it) }
        } else { //Light Theme
            //ImageView (or) ImageButton
            themeAttributes.lightImage?.let { imageButton.setImageResource(it) }
        }
    }
    //special for Linear Layout
    else if (this is LinearLayout) {
        val linearLayout = this as LinearLayout
        if (ThemeManager.isDark) {
            themeAttributes.darkDivider?.let {
                // The divider attribute is passed as a drawable resource id after toInt().
                linearLayout.dividerDrawable = ContextCompat.getDrawable(this.context, it.toInt())
            }
        } else { //Light Theme
            themeAttributes.lightDivider?.let {
                linearLayout.dividerDrawable = ContextCompat.getDrawable(this.context, it.toInt())
            }
        }
    }
    //special for Check Box
    else if (this is CheckBox) {
        val checkBox = this as CheckBox
        if (ThemeManager.isDark) {
            themeAttributes.darkTextColor?.let { checkBox.setTextColor(it) }
            themeAttributes.darkCheckButton?.let { checkBox.setButtonDrawable(it) }

        } else { //Light Theme
            themeAttributes.lightTextColor?.let { checkBox.setTextColor(it) }
            themeAttributes.lightCheckButton?.let { checkBox.setButtonDrawable(it) }

        }
    }
    //special for Switch
    else if (this is SwitchCompat) {
        val switchCompat = this as SwitchCompat
        if (ThemeManager.isDark) {
            //Switch
            themeAttributes.darkTextColor?.let { switchCompat.setTextColor(it) }
            themeAttributes.darkThumb?.let { switchCompat.setThumbResource(it) }
            themeAttributes.darkTrack?.let { switchCompat.setTrackResource(it) }

        } else { //Light Theme
            //Switch
            themeAttributes.lightTextColor?.let { switchCompat.setTextColor(it) }
            themeAttributes.lightThumb?.let { switchCompat.setThumbResource(it) }
            themeAttributes.lightTrack?.let { switchCompat.setTrackResource(it) }
        }
    }
    //Themed View
    if (this is ThemedView) {
        this.apply {
            // refresh() runs after the type-specific colours and before the background, for every
            // ThemedView, whichever branch above matched.
            refresh()

            if (ThemeManager.isDark) {
                themeAttributes.darkBackground?.let { themeAttributes.applyBackground(it) }
            } else { //Light Theme
                themeAttributes.lightBackground?.let { themeAttributes.applyBackground(it) }
            }
        }
    }
}


/**
 * A ThemedView keeps both ids so updateThemeColors can switch between them later. Any other view
 * gets only the current theme's resource now, and changeTheme will not update it on a later
 * switch.
 */
fun View.setBackgroundResourceThemed(light: Int, dark: Int) {
    if (this is ThemedView) { // View must implement ThemedView in order to use setters of ThemedViewHelper class for setting colors
        themeAttributes.apply {
            lightBackground = light
            darkBackground = dark
        }
    } else { // View does not implement ThemedView in order to use setters
        if (ThemeManager.isDark) {
            setBackgroundResource(dark)
        } else { //Light Theme
            setBackgroundResource(light)
        }
    }
}


/**
 * As with backgrounds, a plain TextView gets the colour for the current theme once and will not
 * follow a later switch.
 */
fun android.widget.TextView.setTextColorThemed(light: Int, dark: Int) {
    if (this is ThemedView) { // View must implement ThemedView in order to use setters of ThemedViewHelper class for setting colors
        themeAttributes.apply {
            // ColorStateList.valueOf gives one colour for every state, so state-specific colours
            // are not kept.
            lightTextColor = ColorStateList.valueOf(this@setTextColorThemed.getColorInt(light))
            darkTextColor = ColorStateList.valueOf(this@setTextColorThemed.getColorInt(dark))
        }
    } else { // View does not implement ThemedView in order to use setters
        if (ThemeManager.isDark) {
            setTextColor(getColorInt(dark))
        } else { //Light Theme
            setTextColor(getColorInt(light))
        }
    }
}


fun android.widget.ImageView.setImageResource(light: Int, dark: Int) {
    if (this is ThemedView) { // View must implement ThemedView in order to use setters of ThemedViewHelper class for setting colors
        themeAttributes.apply {
            lightImage = light
            darkImage = dark
        }
    } else { // View does not implement ThemedView in order to use setters
        if (ThemeManager.isDark) {
            // The one-argument call is the platform ImageView.setImageResource, not this overload.
            setImageResource(dark)
        } else { //Light Theme
            setImageResource(light)
        }
    }
}

/**
 * The theme setters above in call-with-the-view form, e.g. ThemeHelper.setTextColorThemed(view,
 * light, dark).
 */
object ThemeHelper {

    fun changeTheme(view: View) = view.changeTheme()

    fun setBackgroundResourceThemed(view: View, light: Int, dark: Int) = view.setBackgroundResourceThemed(light, dark)

    fun setTextColorThemed(view: android.widget.TextView, light: Int, dark: Int) = view.setTextColorThemed(light, dark)

    fun setImageResourceThemed(view: android.widget.ImageView, light: Int, dark: Int) = view.setImageResource(light, dark)
}
