/*
 * An AppCompat switch that applies its layout attributes through a ThemedViewHelper; unlike its
 * sibling widgets, it does not forward drawable-state changes to DisabledStateEffect.
 */
package theme

import android.content.Context
import android.util.AttributeSet
import com.mirovel.android.tebyatirim.uikit.theme.ThemedView
import com.mirovel.android.tebyatirim.uikit.theme.ThemedViewHelper

/**
 * Defaulting defStyleAttr to switchStyle means inflation still picks up the theme's switch style.
 */
class SwitchCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle
) : androidx.appcompat.widget.SwitchCompat(context, attrs, defStyleAttr), ThemedView {

    override val themeAttributes = ThemedViewHelper(this, isInEditMode)

    init {
        themeAttributes.applyAttributes(attrs)
    }

}
