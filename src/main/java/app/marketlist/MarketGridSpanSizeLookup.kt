/*
 * Makes the first six grid positions half width, two per row, and every later position full width.
 */
package app.marketlist

import androidx.recyclerview.widget.GridLayoutManager

class MarketGridSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int { return if (position < 6) 1 else 2 }
}
