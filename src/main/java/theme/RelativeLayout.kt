/*
 * A platform RelativeLayout with the shared theming hooks: construction hands its attributes to a
 * ThemedViewHelper, and drawable-state changes are passed to DisabledStateEffect.
 */
package theme

import android.content.Context
import android.util.AttributeSet
import com.mirovel.android.tebyatirim.uikit.theme.DisabledStateEffect
import com.mirovel.android.tebyatirim.uikit.theme.ThemedView
import com.mirovel.android.tebyatirim.uikit.theme.ThemedViewHelper

class RelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.widget.RelativeLayout(context, attrs, defStyleAttr), ThemedView {

    override val themeAttributes = ThemedViewHelper(this, isInEditMode)

    init {
        themeAttributes.applyAttributes(attrs)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Receives the view's current drawable state array each time that state changes, for
        // example on enable, press or focus.
        DisabledStateEffect.applyDisabledState(this, drawableState)
    }

}
