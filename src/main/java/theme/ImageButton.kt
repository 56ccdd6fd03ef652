/*
 * An AppCompat image button that sends its layout attributes to a ThemedViewHelper at construction
 * and hands each new drawable state to DisabledStateEffect.
 */
package theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.mirovel.android.tebyatirim.uikit.theme.DisabledStateEffect
import com.mirovel.android.tebyatirim.uikit.theme.ThemedView
import com.mirovel.android.tebyatirim.uikit.theme.ThemedViewHelper

class ImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr), ThemedView {

    override val themeAttributes = ThemedViewHelper(this, isInEditMode)

    init {
        themeAttributes.applyAttributes(attrs)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // drawableState is the current state set; for example, it lacks state_enabled once
        // setEnabled(false) has run.
        DisabledStateEffect.applyDisabledState(this, drawableState)
    }

}
