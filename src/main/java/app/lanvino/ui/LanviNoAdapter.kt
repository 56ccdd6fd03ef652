/*
 * Shows a price analysis as one RecyclerView list. Row 0 is a list header, row 1 is the summary of
 * the whole LanviNo, row 2 is a step header, and every later row is one price step. update swaps
 * in the data and digit count and redraws everything, and until it is first called the list has no
 * rows.
 */
package app.lanvino.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.core.modulesportal.lanvino.model.LanviNo

class LanviNoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until update is called; the row count and every bind depend on it.
     */
    private var lanviNo: LanviNo? = null
    /**
     * Decimal digits used for prices; 3 until update supplies a value.
     */
    private var digitCount: Int = 3

    fun update(lanviNo: LanviNo, digitCount: Int) {
        this.lanviNo = lanviNo
        this.digitCount = digitCount
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_LIST_HEADER
            1 -> VIEW_TYPE_ANALYSIS
            2 -> VIEW_TYPE_STEP_HEADER
            else -> VIEW_TYPE_STEP
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_LIST_HEADER -> PriceListHeaderViewHolder(parent)
            VIEW_TYPE_STEP_HEADER -> PriceStepHeaderViewHolder(parent)
            VIEW_TYPE_ANALYSIS -> LanviNoViewHolder(parent)
            else -> PriceStepViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LanviNoViewHolder) {
            lanviNo?.let { holder.bind(it, digitCount) }
        } else if (holder is PriceStepViewHolder) {
            // The first three rows are headers and the summary row, steps follow them
            lanviNo?.let {
                // The step index is the position minus the three leading rows. With 5 prices,
                // positions 3 to 7 read prices[0] to prices[4], and only position 7 is flagged as
                // last.
                holder.bind(it, it.prices[position - 3], digitCount, position == itemCount - 1)
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty price list still yields the three fixed rows.
        lanviNo?.let { return 3 + (if (it.prices.size > 0) it.prices.size else 0) }
        return 0
    }
}

/**
 * Type numbers differ from row positions (the analysis row is position 1 but type 2), so
 * getItemViewType maps positions to types explicitly.
 */
private const val VIEW_TYPE_LIST_HEADER = 0
private const val VIEW_TYPE_ANALYSIS = 2
private const val VIEW_TYPE_STEP_HEADER = 1
private const val VIEW_TYPE_STEP = 3
