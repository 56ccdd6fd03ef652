/*
 * androidx ViewPager that takes theme attributes and the disabled-state effect like the other
 * themed views, and adds swipeEnabled to turn off paging by touch.
 */
package theme

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.mirovel.android.tebyatirim.uikit.theme.DisabledStateEffect
import com.mirovel.android.tebyatirim.uikit.theme.ThemedView
import com.mirovel.android.tebyatirim.uikit.theme.ThemedViewHelper

class ViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.viewpager.widget.ViewPager(context, attrs), ThemedView {

    /**
     * Starts true; when false, both touch overrides return false, so the pager neither takes
     * touches from its children nor handles its own.
     */
    var swipeEnabled: Boolean = true

    override val themeAttributes = ThemedViewHelper(this, isInEditMode)
    init {
        themeAttributes.applyAttributes(attrs)
    }

    override fun refresh() {
        super.refresh()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        DisabledStateEffect.applyDisabledState(this, drawableState)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false leaves the gesture to child views, so no drag starts.
        if (!swipeEnabled) return false

        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Without swipes, setCurrentItem calls, such as tab clicks, remain the way to change
        // pages.
        if (!swipeEnabled) return false

        return super.onTouchEvent(ev)
    }
}
