/*
 * Feeds SymbolDataItem entries to a RecyclerView as either list rows or grid cells, and keeps at
 * most one item expanded to show detail. The selection is held twice. selectedItem, matched by
 * cloudCode, survives recycling, while selectedHolder is the view to collapse next. Items arrive
 * through setItems. Historical points arrive through setDetails, which empties the cache at once,
 * refills it on the main thread after a short delay, and then rebinds everything.
 */
package com.mirovel.android.tebyatirim.modules.symbollist

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import com.mirovel.android.tebyatirim.R
import kotlin.math.roundToInt

internal class SymbolDataAdapter(private val symbolDataItemCallback: SymbolDataItemListener) : RecyclerView.Adapter<SymbolDataBaseHolder>() {

    /**
     * When set, grid cells created afterwards get a fixed 140 by 135 dp container; holders created
     * earlier keep their size.
     */
    var fixedGridSize = false
    /**
     * Identifies the expanded item and is compared by cloudCode only, so it still matches after
     * setItems swaps in a new object for the same symbol.
     */
    private var selectedItem: SymbolDataItem? = null
    /**
     * The holder currently showing detail; it is cleared on recycling, so it can be null while
     * selectedItem is still set.
     */
    private var selectedHolder: SymbolDataBaseHolder? = null

    private val items: MutableList<SymbolDataItem>
    /**
     * Historical points keyed by cloudCode and read at bind time; a missing key binds the item
     * with null detail.
     */
    private val detailCache: MutableMap<String, List<HistoricalPoint>>
    /**
     * Latest map passed to setDetails, copied into detailCache by the delayed callback.
     */
    private var pendingDetails: Map<String, List<HistoricalPoint>>
    /**
     * Read only in onCreateViewHolder, so it decides the layout of holders created from then on.
     */
    var viewMode: LayoutMode

    /**
     * Column keys copied into each holder on every bind, so a change shows only when rows are
     * bound again.
     */
    var textPrimary: String = ""
    var textSecondary: String = ""
    var textTertiary: String = ""

    fun setPrimaryText(key: String) {
        textPrimary = key
    }

    fun setSecondaryText(key: String) {
        textSecondary = key
    }

    fun setTertiaryText(key: String) {
        textTertiary = key
    }

    private var acceptUpdates = true

    /**
     * Uses the main looper, so the delayed cache fill and its notifyDataSetChanged run on the UI
     * thread whichever thread calls setDetails.
     */
    private val detailHandler = Handler(Looper.getMainLooper())

    init {
        this.items = ArrayList()
        this.detailCache = mutableMapOf()
        this.pendingDetails = emptyMap()
        this.viewMode = LayoutMode.LIST
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId supplies
        // them.
        this.setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the symbol's cloudCode, so a symbol keeps its id after a full list
        // replacement regardless of its position.
        return items[position].cloudCode.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymbolDataBaseHolder {
        val holder: SymbolDataBaseHolder
        if (viewMode == LayoutMode.GRID) {
            // First lambda: collapse the previous selection, then record and expand the tapped
            // one, so only one item stays expanded.
            holder = SymbolDataGridHolder(parent, symbolDataItemCallback, { holder, symbolDataItem ->
                selectedHolder?.collapseDetail(true)
                selectedItem = symbolDataItem
                selectedHolder = holder
                selectedHolder!!.expandDetail(true)
            }, GridHolderClickNoop, { holder, symbolDataItem ->
                if (symbolDataItem.cloudCode == selectedItem?.cloudCode) {
                    selectedItem = null
                    selectedHolder = null
                    holder.collapseDetail(true)
                }
            }, GridHolderLongClickNoop)
            // Example: at display density 2.0, 140 dp by 135 dp becomes 280 by 270 px after
            // rounding.
            if (fixedGridSize) {
                holder.itemView.findViewById<LinearLayout>(R.id.rowSymbolDataGrid_linearLayout_container)!!
                        .setLayoutParams(LinearLayout.LayoutParams(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140.0f, holder.itemView.getResources().getDisplayMetrics()).roundToInt(),
                                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 135.0f, holder.itemView.getResources().getDisplayMetrics()).roundToInt()))
            }
        } else {
            // Same single-selection logic as the grid branch, using the row holder and the list
            // no-op callbacks.
            holder = SymbolDataRowHolder(parent, symbolDataItemCallback, { holder, symbolDataItem ->
                if (selectedHolder != null) {
                    selectedHolder!!.collapseDetail(true)
                }
                selectedItem = symbolDataItem
                selectedHolder = holder
                selectedHolder!!.expandDetail(true)
            }, ListHolderClickNoop, { holder, symbolDataItem ->
                if (symbolDataItem.cloudCode == selectedItem?.cloudCode) {
                    selectedItem = null
                    selectedHolder = null
                    holder.collapseDetail(true)
                }
            }, ListHolderLongClickNoop)
        }
        return holder
    }

    internal fun setItems(list: List<SymbolDataItem>) {
        // While acceptUpdates is false, incoming lists are dropped, not queued.
        if (acceptUpdates) {
            this.items.clear()
            this.items.addAll(list)
            this.notifyDataSetChanged()
        }
    }

    @SuppressLint("CheckResult")
    internal fun setDetails(details: Map<String, List<HistoricalPoint>>?) {
        // Cancels a fill still waiting from an earlier call, so only the newest map reaches the
        // cache.
        detailHandler.removeCallbacksAndMessages(null)
        if (detailCache.isNotEmpty()) {
            // Cleared at once, so binds before the delayed fill show no detail; a null or empty
            // map leaves the cache empty.
            detailCache.clear()
        }

        if (details != null && !details.isEmpty()) {
            pendingDetails = details
            // The cache is filled shortly afterwards on the main thread
            detailHandler.postDelayed({
                // pendingDetails is read when the callback runs, and the full rebind lets every
                // visible row pick up its points.
                detailCache.putAll(pendingDetails)
                notifyDataSetChanged()
            }, 50)
        }
    }

    override fun onViewRecycled(holder: SymbolDataBaseHolder) {
        super.onViewRecycled(holder)

        // Drops the holder reference but keeps selectedItem, so onBindViewHolder expands the item
        // again when another holder binds it.
        if (holder == selectedHolder) {
            selectedHolder?.collapseDetail(true)
            selectedHolder = null
        }
    }

    /**
     * Collapses the view only; both selection fields stay set, so selectCurrentHolder can expand
     * the same holder again.
     */
    fun deselectCurrentHolder() {
        selectedHolder?.collapseDetail(true)
    }

    fun selectCurrentHolder() {
        selectedHolder?.expandDetail(true)
    }

    override fun onBindViewHolder(holder: SymbolDataBaseHolder, i: Int) {
        // Before rebinding, the listener receives onSymbolRemoved for the item this holder showed
        // last; a fresh holder has none.
        val symbolDataItem: Symbol? = holder.symbolDataItem
        if (symbolDataItem != null) {
            symbolDataItemCallback.onSymbolRemoved(symbolDataItem)
        }

        holder.column1Key = textPrimary
        holder.column2Key = textSecondary
        holder.column3Key = textTertiary

        // Detail comes from detailCache and stays null until the delayed fill from setDetails has
        // run.
        holder.bind(items[i], detailCache[items[i].cloudCode])

        // Matching by cloudCode moves the selection to whichever holder now shows the selected
        // item; every other holder is collapsed, passing false instead of true.
        if (holder.symbolDataItem?.cloudCode == selectedItem?.cloudCode) {
            selectedHolder = holder
            holder.expandDetail(true)
        } else {
            holder.collapseDetail(false)
        }
        // After bind, the listener receives onSymbolSelected for the holder's new item, pairing
        // with the onSymbolRemoved call above.
        holder.symbolDataItem?.let {
            symbolDataItemCallback.onSymbolSelected(it)
        }
    }

    enum class LayoutMode {
        LIST,
        GRID
    }
}
