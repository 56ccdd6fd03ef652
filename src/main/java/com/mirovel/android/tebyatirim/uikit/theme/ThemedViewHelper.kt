/*
 * Holds dark and light resources for one wrapped view and applies the pair that matches the
 * current theme. Each setter stores its value. It pushes the value to the view at once only when
 * the view has the needed type (TextView, ImageView, CheckBox, LinearLayout or SwitchCompat) and
 * that theme is active. The other theme's value is kept, but this class never applies it. The
 * theme is read either from the context theme's themeName attribute or from ThemeManager.
 * applyAttributes fills every property from XML in one pass.
 */
package com.mirovel.android.tebyatirim.uikit.theme

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import app.ui.helpers.getBooleanOrDefault
import app.ui.helpers.getColorInt
import app.ui.helpers.getColorStateListOrDefault
import app.ui.helpers.getDimensionPixelSizeOrDefault
import app.ui.helpers.getResourceIdOrNull
import com.mirovel.android.tebyatirim.R

/**
 * useThemeAttribute chooses the theme source: true resolves themeName from the view's context
 * theme on every check, and false asks ThemeManager.
 */
class ThemedViewHelper(

    private val view: View,

    private val useThemeAttribute: Boolean

) {

    var darkBackground: Int? = null
        set(value) {
            field = value
            // applyBackground reads cornerRadius when it runs, so a background set before the
            // radius stays square.
            if (value != null && isDarkTheme()) applyBackground(value)
        }

    var lightBackground: Int? = null
        set(value) {
            field = value
            if (value != null && isLightTheme()) applyBackground(value)
        }

    /** One background (a colour or drawable resource) for both themes. */
    fun setBackgroundColorRes(resource: Int) {
        darkBackground = resource
        lightBackground = resource
    }

    /**
     * Colour properties apply to TextView only, and they use the current theme in the same way as
     * the resource properties.
     */
    var darkTextColor: ColorStateList? = null
        set(value) {
            field = value
            if (view is TextView && isDarkTheme()) view.setTextColor(value)
        }

    var lightTextColor: ColorStateList? = null
        set(value) {
            field = value
            if (view is TextView && isLightTheme()) view.setTextColor(value)
        }

    var darkHintColor: ColorStateList? = null
        set(value) {
            field = value
            if (view is TextView && isDarkTheme()) view.setHintTextColor(value)
        }

    var lightHintColor: ColorStateList? = null
        set(value) {
            field = value
            if (view is TextView && isLightTheme()) view.setHintTextColor(value)
        }

    var darkLinkColor: ColorStateList? = null
        set(value) {
            field = value
            if (view is TextView && isDarkTheme()) view.setLinkTextColor(value)
        }

    var lightLinkColor: ColorStateList? = null
        set(value) {
            field = value
            if (view is TextView && isLightTheme()) view.setLinkTextColor(value)
        }

    var darkImage: Int? = null
        set(value) {
            field = value
            if (value != null && view is ImageView && isDarkTheme()) view.setImageResource(value)
        }

    var lightImage: Int? = null
        set(value) {
            field = value
            if (value != null && view is ImageView && isLightTheme()) view.setImageResource(value)
        }

    /**
     * Radius in pixels, set only by applyAttributes. Above zero, colour backgrounds are drawn as
     * rounded rectangles.
     */
    private var cornerRadius = 0

    var darkCheckButton: Int? = null
        set(value) {
            field = value
            if (value != null && view is CheckBox && isDarkTheme()) view.setButtonDrawable(value)
        }

    var lightCheckButton: Int? = null
        set(value) {
            field = value
            if (value != null && view is CheckBox && isLightTheme()) view.setButtonDrawable(value)
        }

    var lightDivider: Int? = null
        set(value) {
            field = value
            // The divider resource is loaded with ContextCompat.getDrawable and becomes the
            // LinearLayout's divider drawable.
            if (view is LinearLayout && value != null && isLightTheme()) view.dividerDrawable = ContextCompat.getDrawable(view.context, value)
        }

    var darkDivider: Int? = null
        set(value) {
            field = value
            if (view is LinearLayout && value != null && isDarkTheme()) view.dividerDrawable = ContextCompat.getDrawable(view.context, value)
        }

    var lightTrack: Int? = null
        set(value) {
            field = value
            if (value != null && view is SwitchCompat && isLightTheme()) view.setTrackResource(value)
        }

    var darkTrack: Int? = null
        set(value) {
            field = value
            if (value != null && view is SwitchCompat && isDarkTheme()) view.setTrackResource(value)
        }

    var lightThumb: Int? = null
        set(value) {
            field = value
            if (value != null && view is SwitchCompat && isLightTheme()) view.setThumbResource(value)
        }

    var darkThumb: Int? = null
        set(value) {
            field = value
            if (value != null && view is SwitchCompat && isDarkTheme()) view.setThumbResource(value)
        }

    /**
     * Read from XML with true as the fallback, and only exposed through isEnabled. This class
     * never applies it to the view.
     */
    private var enabled = true

    /**
     * The string must equal "Dark" exactly. If themeName does not resolve, the string stays null
     * and this returns false. isLightTheme can also be false at the same time, and then setters
     * store values without applying any.
     */
    private fun isDarkTheme(): Boolean {
        return if (useThemeAttribute) {
            val value = TypedValue()
            view.context.theme.resolveAttribute(R.attr.themeName, value, true)
            value.string == "Dark"
        } else {
            ThemeManager.isDark()
        }
    }

    private fun isLightTheme(): Boolean {
        return if (useThemeAttribute) {
            val value = TypedValue()
            view.context.theme.resolveAttribute(R.attr.themeName, value, true)
            value.string == "Light"
        } else {
            ThemeManager.isLight()
        }
    }

    fun isEnabled() = enabled

    /**
     * Resolves references fully and reports whether the final value is a colour literal. A
     * drawable file resolves to a file path string, so it returns false.
     */
    private fun Int?.isColorResource(): Boolean {

        if (this == null) return false

        val value = TypedValue()

        view.context.resources.getValue(this, value, true)

        return value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT
    }

    /**
     * A null resource leaves the view untouched.
     */
    fun applyBackground(resource: Int?) {
        resource?.let {

            // For example, with a radius of 8 a colour becomes a rectangle with 8px rounded
            // corners. A drawable resource with the same radius is set as is, without rounding.
            if (cornerRadius > 0) {

                if (it.isColorResource()) {

                    val shape = GradientDrawable().apply {
                        setShape(GradientDrawable.RECTANGLE)
                        setCornerRadius(this@ThemedViewHelper.cornerRadius.toFloat())
                        setColor(view.getColorInt(it))
                    }

                    view.background = shape

                } else {

                    view.setBackgroundResource(it)

                }
            } else {
                view.setBackgroundResource(it)
            }
        }
    }

    fun applyAttributes(set: AttributeSet?) {

        // With a null set no TypedArray is obtained, and null is passed to each helper below.
        val array = set?.let {
            view.context.theme.obtainStyledAttributes(it, R.styleable.ThemedView, 0, 0)
        }

        // Numbers are indices into the ThemedView styleable array
        enabled = array.getBooleanOrDefault(0, true)
        // The radius has to be read before the background setters below, because they call
        // applyBackground, which reads it.
        cornerRadius = array.getDimensionPixelSizeOrDefault(1, 0)

        darkBackground = array.getResourceIdOrNull(2)
        lightBackground = array.getResourceIdOrNull(3)

        // The view's current colours are taken before any setter runs and are passed as fallbacks.
        // For views that are not TextViews they are null.
        val textView = view as? TextView
        val textColors = textView?.textColors
        val hintColors = textView?.hintTextColors
        val linkColors = textView?.linkTextColors

        darkTextColor = array.getColorStateListOrDefault(10, textColors)
        lightTextColor = array.getColorStateListOrDefault(11, textColors)

        darkHintColor = array.getColorStateListOrDefault(12, hintColors)
        lightHintColor = array.getColorStateListOrDefault(13, hintColors)

        darkLinkColor = array.getColorStateListOrDefault(14, linkColors)
        lightLinkColor = array.getColorStateListOrDefault(15, linkColors)

        darkImage = array.getResourceIdOrNull(8)
        lightImage = array.getResourceIdOrNull(9)

        lightDivider = array.getResourceIdOrNull(7)
        darkDivider = array.getResourceIdOrNull(6)

        lightCheckButton = array.getResourceIdOrNull(5)
        darkCheckButton = array.getResourceIdOrNull(4)

        lightTrack = array.getResourceIdOrNull(19)
        darkTrack = array.getResourceIdOrNull(18)

        lightThumb = array.getResourceIdOrNull(17)
        darkThumb = array.getResourceIdOrNull(16)

        // The TypedArray is recycled only after all the reads above, and no read may follow this.
        array?.recycle()

    }


}
