/*
 * Holds the static header row shown above the price steps; it binds no data.
 */
package app.lanvino.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R

class PriceStepHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_price_analysis_step_header))
