/*
 * Holds the inflated chart header row; it has no fields and binds nothing.
 */
package app.lanvino.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R

class PriceChartHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_price_analysis_chart_header))
