/*
 * TabLayout variant with a 2 dp shamrock_two indicator whose selected text is always shamrock_two
 * while the rest follows the theme: white text on dark_two in dark mode, black text on
 * off_white_two in light mode. Init applies XML attributes through the helper, sets its dark and
 * light drawables, then calls refresh unless in edit mode. refresh can be called again after a
 * theme switch to restyle the tabs.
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

class TebUniformPagerTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TabLayout(context, attrs, defStyleAttr), ThemedView {

    override val themeAttributes = ThemedViewHelper(this, isInEditMode)

    init {
        themeAttributes.applyAttributes(attrs)

        themeAttributes.darkBackground = R.drawable.selector_teb_pager_tab_indicator_dark
        themeAttributes.lightBackground = R.drawable.selector_teb_pager_tab_indicator_light

        // convertDPtoPX(2f) is truncated to Int for the indicator height.
        setSelectedTabIndicatorHeight(convertDPtoPX(2f).toInt())
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.shamrock_two))

        // In the layout editor, fixed light-style colours are applied instead of calling refresh.
        if (isInEditMode) {
            setTabTextColors(
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.shamrock_two)
            )
            setBackgroundResource(R.color.off_white_two)

            this.newTab().setText("Tab1")
            this.newTab().setText("Tab2")
        } else {
            refresh()
        }
    }

    override fun refresh() {
        if (ThemeManager.isDark()) {
            // Only the drawable for the active mode is reassigned, with the same resource that
            // init set.
            themeAttributes.darkBackground = R.drawable.selector_teb_pager_tab_indicator_dark
            setTabTextColors(
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.shamrock_two)
            )
            // The background is a plain colour resource set directly on the view, separate from
            // the helper drawables.
            setBackgroundResource(R.color.dark_two)
        } else {
            themeAttributes.lightBackground = R.drawable.selector_teb_pager_tab_indicator_light
            setTabTextColors(
                ContextCompat.getColor(context, R.color.black),
                ContextCompat.getColor(context, R.color.shamrock_two)
            )
            setBackgroundResource(R.color.off_white_two)
        }
    }
}
