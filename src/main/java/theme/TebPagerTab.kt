/*
 * Tab strip built on RecyclerTabLayout that shows one text tab per page of a ViewPager, coloured
 * for the current light or dark theme. setUpWithViewPager wraps the pager in ViewPagerTabAdapter,
 * which creates a TabViewHolder per row, collapses pages that have no title, and colours the tab
 * at currentIndicatorPosition with the selected colour. Colours are resolved once in init and
 * chosen on each bind from ThemeManager.isDark(), so refresh only has to rebind every row.
 */
package theme

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.resources2.util.DensityUnit
import app.storage.bindView
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.DisabledStateEffect
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import com.mirovel.android.tebyatirim.uikit.theme.ThemedView
import com.mirovel.android.tebyatirim.uikit.theme.ThemedViewHelper
import com.nshmura.recyclertablayout.RecyclerTabLayout

class TebPagerTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerTabLayout(context, attrs, defStyleAttr), ThemedView {

    /**
     * Built with the edit-mode flag; init feeds it the XML attributes before assigning the
     * drawables.
     */
    override val themeAttributes = ThemedViewHelper(this, isInEditMode)

    private var textColorLight = 0
    private var selectedTextColorLight = 0
    private var textColorDark = 0
    private var selectedTextColorDark = 0

    init {
        themeAttributes.applyAttributes(attrs)

        // Assigned after applyAttributes, so these drawables are what the helper holds once
        // construction ends.
        themeAttributes.darkBackground = R.drawable.selector_teb_pager_tab_indicator_dark
        themeAttributes.lightBackground = R.drawable.selector_teb_pager_tab_indicator_light

        setIndicatorHeight(DensityUnit.DP.toPixels(context, 2).toInt())
        setIndicatorColor(ContextCompat.getColor(context, R.color.shamrock_two))
        setPadding(0, 0, 0, 0)

        // All four colours are resolved once here; only the choice between them changes when the
        // theme flips.
        this.textColorLight = ContextCompat.getColor(context, R.color.white)
        this.selectedTextColorLight = ContextCompat.getColor(context, R.color.shamrock_two)

        this.textColorDark = ContextCompat.getColor(context, R.color.black)
        this.selectedTextColorDark = ContextCompat.getColor(context, R.color.shamrock_two)
    }

    /**
     * Dark mode uses the "Light" fields (white text). Both selected fields are shamrock_two, so
     * the selected colour is the same in either mode.
     */
    private fun getSelectedTextColor(): Int =
        if (ThemeManager.isDark()) selectedTextColorLight else selectedTextColorDark

    private fun getTextColor(): Int = if (ThemeManager.isDark()) textColorLight else textColorDark

    /**
     * Inflates layoutRes against parent without attaching it, so the row gets layout params from
     * parent but RecyclerView adds it itself.
     */
    private inner class TabViewHolder(
        viewPager: ViewPager,
        viewType: Int,
        parent: ViewGroup,
        @LayoutRes layoutRes: Int
    ) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

        internal val textView: TextView by bindView(R.id.rowMarketWatch_textView)

        // Params from inflation, put back when a collapsed view is bound to a titled tab.
        internal val defaultLayoutParams: ViewGroup.LayoutParams? = itemView.layoutParams

        init {
            // Only view type 0 switches the pager page on click
            if (viewType == 0) {
                itemView.setOnClickListener {
                    // adapterPosition is NO_POSITION while the holder is being removed or rebound;
                    // the guard keeps setCurrentItem from getting -1.
                    val index = adapterPosition
                    if (index != RecyclerView.NO_POSITION) {
                        viewPager.setCurrentItem(index, true)
                    }
                }
            }
        }
    }

    private inner class ViewPagerTabAdapter(viewPager: ViewPager) :
        RecyclerTabLayout.Adapter<TabViewHolder>(viewPager) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
            // viewType is passed straight through, so TabViewHolder decides from it whether the
            // row gets the page-switching click listener.
            return TabViewHolder(viewPager, viewType, parent, R.layout.row_market_watch_tab_text)
        }

        override fun getItemCount(): Int {
            // With no pager adapter the strip shows zero tabs.
            return viewPager?.adapter?.count ?: 0
        }

        override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
            // Tabs without a title are hidden and collapsed to zero size
            if (viewPager.adapter?.getPageTitle(position).isNullOrEmpty()) {
                holder.itemView.setGone()
                // Zero-size params keep the gone row from taking space or margins in the strip.
                holder.itemView.layoutParams =
                    RecyclerView.LayoutParams(ViewGroup.MarginLayoutParams(0, 0))
            } else {
                // Holders are recycled, so a row hidden for an untitled page must be made visible
                // again here.
                holder.itemView.setVisible()
                holder.defaultLayoutParams?.let { holder.itemView.layoutParams = it }
            }

            // Title is set even on hidden rows, where it is null or empty.
            holder.textView.text = viewPager.adapter?.getPageTitle(position)
            // Colour is picked on every bind, so a rebind after a theme switch or indicator move
            // updates it.
            if (position == currentIndicatorPosition) {
                holder.textView.setTextColor(getSelectedTextColor())
            } else {
                holder.textView.setTextColor(getTextColor())
            }
        }
    }

    override fun refresh() {
        // Rebinding every row reapplies text colours for the current ThemeManager mode.
        adapter?.notifyDataSetChanged()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Runs after the superclass has updated drawableState, so the effect sees the current
        // enabled state.
        DisabledStateEffect.applyDisabledState(this, drawableState)
    }

    private var pagerAdapter: ViewPagerTabAdapter? = null

    /**
     * A new adapter is created on each call and replaces the one kept in pagerAdapter.
     */
    override fun setUpWithViewPager(viewPager: ViewPager) {
        pagerAdapter = ViewPagerTabAdapter(viewPager)
        setUpWithAdapter(pagerAdapter)
    }
}
