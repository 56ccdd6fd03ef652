/*
 * Feeds the chart page: update stores the LanviNo and precision, then redraws every row. The
 * header row exists even before any data arrives. Item rows are bound through
 * PriceChartItemViewHolder with their matching price step, while the header holder receives no
 * data.
 */
package app.lanvino.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.core.modulesportal.lanvino.model.LanviNo

/**
 * Row 0 is the header. Rows 1..prices.size map to price steps 0..prices.size-1.
 */
class PriceChartAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        const val HEADER_TYPE = 0

        const val ITEM_TYPE = 1

    }

    private var lanviNo: LanviNo? = null

    /**
     * Used for formatting only until the first update replaces it.
     */
    private var precision = 3

    fun update(lanviNo: LanviNo, precision: Int) {
        this.lanviNo = lanviNo
        this.precision = precision
        notifyDataSetChanged()
    }

    // One extra row for the header
    override fun getItemCount(): Int {
        // Null data gives 1, the header alone; 5 price steps give 6 rows.
        return (lanviNo?.prices?.size ?: 0) + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            HEADER_TYPE
        } else {
            ITEM_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEADER_TYPE) {
            PriceChartHeaderViewHolder(parent)
        } else {
            PriceChartItemViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is PriceChartItemViewHolder -> {

                // position - 1 skips the header. With 5 steps, position 5 binds prices[4] and
                // passes true as the last-row flag.
                lanviNo?.let { data ->
                    holder.bind(
                        data,
                        data.prices[position - 1],
                        precision,
                        position == itemCount - 1
                    )
                }
            }
            else -> Unit
        }
    }

}
