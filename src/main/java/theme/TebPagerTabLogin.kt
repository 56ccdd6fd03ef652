/*
 * TabLayout variant with a 5 dp white selection indicator whose tab text is white whether selected
 * or not. In the layout editor, init sets colours and an off-white background directly; otherwise
 * it calls refresh, which can be called again after a theme change.
 */
package theme

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.ui.helpers.convertDPtoPX
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import com.mirovel.android.tebyatirim.uikit.theme.ThemedView
import com.mirovel.android.tebyatirim.uikit.theme.ThemedViewHelper
import com.google.android.material.tabs.TabLayout

class TebPagerTabLogin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TabLayout(context, attrs, defStyleAttr), ThemedView {

    override val themeAttributes = ThemedViewHelper(this, isInEditMode)

    init {
        // convertDPtoPX(5f) is truncated to Int for the indicator height.
        setSelectedTabIndicatorHeight(convertDPtoPX(5f).toInt())
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.white))

        if (isInEditMode) {
            setTabTextColors(
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.white)
            )
            setBackgroundResource(R.color.off_white_two)

            this.newTab().setText("Tab1")
            this.newTab().setText("Tab2")
        } else {
            refresh()
        }
    }

    override fun refresh() {
        // Both branches set white text for normal and selected states and a transparent
        // background, so the result does not depend on ThemeManager.isDark().
        if (ThemeManager.isDark()) {
            setTabTextColors(
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.white)
            )
            setBackgroundResource(R.color.transparent)
        } else {
            setTabTextColors(
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.white)
            )
            setBackgroundResource(R.color.transparent)
        }
    }
}
