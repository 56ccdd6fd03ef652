/*
 * An AppCompat button that hands its layout attributes to a ThemedViewHelper during construction
 * and forwards each drawable-state change to DisabledStateEffect.
 */
package theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.mirovel.android.tebyatirim.uikit.theme.DisabledStateEffect
import com.mirovel.android.tebyatirim.uikit.theme.ThemedView
import com.mirovel.android.tebyatirim.uikit.theme.ThemedViewHelper

class Button @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr), ThemedView {

    /**
     * Must stay above the init block, because Kotlin runs property initializers and init blocks in
     * declaration order; isInEditMode is true only inside a layout editor preview.
     */
    override val themeAttributes = ThemedViewHelper(this, isInEditMode)

    init {
        themeAttributes.applyAttributes(attrs)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Runs after super, so the superclass has already pushed the new state to its own
        // drawables.
        DisabledStateEffect.applyDisabledState(this, drawableState)
    }

}
