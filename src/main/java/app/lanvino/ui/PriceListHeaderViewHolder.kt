/*
 * Holds the inflated header row for the price list; it keeps no views and binds nothing.
 */
package app.lanvino.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R

class PriceListHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_price_analysis_header))
