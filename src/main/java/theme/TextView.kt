/*
 * AppCompatTextView that takes its theme attributes from XML through ThemedViewHelper at
 * construction and reapplies DisabledStateEffect each time its drawable state changes.
 */
package theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.mirovel.android.tebyatirim.uikit.theme.DisabledStateEffect
import com.mirovel.android.tebyatirim.uikit.theme.ThemedView
import com.mirovel.android.tebyatirim.uikit.theme.ThemedViewHelper

class TextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr), ThemedView {

    override val themeAttributes = ThemedViewHelper(this, isInEditMode)

    init {
        themeAttributes.applyAttributes(attrs)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        DisabledStateEffect.applyDisabledState(this, drawableState)
    }

    /**
     * Just delegates to the inherited refresh, adding nothing of its own.
     */
    override fun refresh() {
        super.refresh()
    }
}
