/*
 * A pinned-section list view with the pinned header shadow hidden and no dividers between rows.
 */
package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.util.AttributeSet
import de.halfbit.pinnedsection.PinnedSectionListView

class StickyListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PinnedSectionListView(context, attrs, defStyleAttr) {
    init {
        setShadowVisible(false)
        this.setDivider(null)
        this.dividerHeight = 0
    }
}
