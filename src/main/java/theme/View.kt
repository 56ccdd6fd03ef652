/*
 * Plain android.view.View that reads theme attributes from XML into ThemedViewHelper and reruns
 * DisabledStateEffect after each drawable state change, so its look follows enabled and disabled
 * states.
 */
package theme

import android.content.Context
import android.util.AttributeSet
import com.mirovel.android.tebyatirim.uikit.theme.DisabledStateEffect
import com.mirovel.android.tebyatirim.uikit.theme.ThemedView
import com.mirovel.android.tebyatirim.uikit.theme.ThemedViewHelper

class View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    android.view.View(context, attrs, defStyleAttr), ThemedView {

    override val themeAttributes = ThemedViewHelper(this, isInEditMode)

    init {
        themeAttributes.applyAttributes(attrs)
    }

    /**
     * Delegates to the inherited refresh without extra work.
     */
    override fun refresh() {
        super.refresh()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        DisabledStateEffect.applyDisabledState(this, drawableState)
    }
}
