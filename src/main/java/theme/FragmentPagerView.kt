/*
 * A themed core3 FragmentPagerView that also decides which touched children keep a horizontal
 * drag. canScroll answers true for nested ViewPager instances and for horizontally scrolling
 * RecyclerViews. It defers to the superclass for everything else.
 */
package theme

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.mirovel.android.tebyatirim.uikit.theme.DisabledStateEffect
import com.mirovel.android.tebyatirim.uikit.theme.ThemedView
import com.mirovel.android.tebyatirim.uikit.theme.ThemedViewHelper

class FragmentPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.mirovel.android.core3.view.fragment.FragmentPagerView(context, attrs), ThemedView {

    override val themeAttributes = ThemedViewHelper(this, isInEditMode)

    // Nested pagers and scrollable lists keep the drag for themselves
    override fun canScroll(view: View?, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        // When this pager itself is passed in, the check falls through to super instead of
        // answering true.
        return if (view is ViewPager && view != this)
            true
        else if (view is androidx.recyclerview.widget.RecyclerView && (view.layoutManager?.canScrollHorizontally() ?: false))
            // True whenever the layout manager scrolls horizontally, regardless of dx or whether
            // the list is at its edge; a null layout manager falls through to super.
            true
        else
            super.canScroll(view, checkV, dx, x, y)
    }

    /**
     * Placed after canScroll, but it still runs after the themeAttributes initializer, since
     * initializers and init blocks run in declaration order.
     */
    init {
        themeAttributes.applyAttributes(attrs)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        DisabledStateEffect.applyDisabledState(this, drawableState)
    }

}
