/*
 * Shows markets in a two-column RecyclerView as tiles, followed by a header and full-width rows.
 * setItems reorders the given markets into up to six tile slots, then the header, then the rest.
 * getItemViewType and onCreateViewHolder choose a market or header layout from each item's type,
 * and onBindViewHolder sizes and themes each row by its position. Clicks on market rows reach the
 * constructor's listener; header rows get no click listener.
 */
package app.marketlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import app.resources2.util.DensityUnit
import app.storage.bindView
import app.ui.helpers.setGone
import app.ui.helpers.setVisible

import com.mirovel.android.core.configuration.model.Market
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.setBackgroundResourceThemed

internal class MarketListAdapter(private val onMarketClickListener: (item: MarketListItem) -> Unit) : RecyclerView.Adapter<MarketListAdapter.MarketRowViewHolder>() {
    private val itemList = ArrayList<MarketListItem>()

    /**
     * If the new list is empty, the old items are cleared and notifyDataSetChanged is still called.
     */
    fun setItems(itemList: List<MarketListItem>) {
        if (this.itemList.isNotEmpty()) this.itemList.clear()
        if (itemList.isNotEmpty()) {
            val tempList = ArrayList<MarketListItem>()

            // Selected markets take fixed slots, then the header, then all remaining markets
            if (itemList.size >= 1) tempList.add(0, itemList[0])
            if (itemList.size >= 2) tempList.add(1, itemList[1])
            // Input index 2 is left out of the slots and is added directly after the header
            // instead.
            if (itemList.size >= 4) tempList.add(2, itemList[3])
            if (itemList.size >= 5) tempList.add(3, itemList[4])
            if (itemList.size >= 6) tempList.add(4, itemList[5])
            // Each add inserts at an explicit index, so it needs every earlier slot filled; the
            // header and the rest follow the slots that are filled.
            if (itemList.size >= 26) tempList.add(5, itemList[25])

            // Example by input index: three markets give 0, 1, header, 2, and five give 0, 1, 3,
            // 4, header, 2. With 26 or more, all six slots fill, so the header lands at position
            // 6.
            tempList.add(MarketListItem(MarketListItemType.HEADER, null, "Tüm Piyasalar"))
            if (itemList.size >= 3) tempList.add(itemList[2])

            val remainingMarketList = ArrayList<MarketListItem>()
            // Filters by MarketListItem equality, so every input already placed, and any later
            // duplicate equal to it, is left out; the header never matches a market item.
            itemList.forEach { item -> if (!tempList.contains(item)) remainingMarketList.add(item) }

            tempList.addAll(remainingMarketList)

            this.itemList.addAll(tempList)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * Returns the item type's code, which onCreateViewHolder maps back to a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].type.code
    }

    override fun onBindViewHolder(holder: MarketRowViewHolder, position: Int) {
        holder.bind(itemList[position], onMarketClickListener)
        // The thresholds match MarketGridSpanSizeLookup and MarketListItemDecoration. Positions
        // above 6 become full-width rows with the icon hidden, positions below 6 become 98dp
        // gradient tiles with the icon shown, and position 6 is left as inflated. Each branch sets
        // layout, background and icon visibility because holders are reused across positions. In
        // short lists the header falls below 6 and is styled as a tile.
        if (position > 6) {
            holder.itemView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            holder.themeRelativeLayoutContainer.setBackgroundResourceThemed(R.color.off_white_two, R.color.dark_two)
            holder.imageViewIcon.setGone()
        } else if (position < 6) {
            holder.itemView.layoutParams= RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUnit.DP.toPx(holder.itemView.context, 98))
            holder.themeRelativeLayoutContainer.setBackgroundResourceThemed(R.drawable.shape_gradient_background_grid_menu_light, R.drawable.shape_gradient_background_grid_menu_dark)
            holder.imageViewIcon.setVisible()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketRowViewHolder {
        // Any view type other than the MARKET code gets the header layout.
        return if (viewType == MarketListItemType.MARKET.code)
            MarketItemViewHolder(parent)
        else
            MarketHeaderViewHolder(parent)
    }

    inner class MarketItemViewHolder(parent: ViewGroup) : MarketRowViewHolder(parent, R.layout.row_market_list)

    inner class MarketHeaderViewHolder(parent: ViewGroup) : MarketRowViewHolder(parent, R.layout.row_market_list_header)

    /**
     * Both layouts are reached through the same view ids, since bind and onBindViewHolder use the
     * container, text and icon for header and market rows alike.
     */
    abstract class MarketRowViewHolder(parent: ViewGroup, @LayoutRes layout: Int) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
        val themeRelativeLayoutContainer: theme.RelativeLayout by bindView(R.id.rowMarketList_themeRelativeLayout_container)
        val textView: TextView by bindView(R.id.rowMarketList_textView)
        val imageViewIcon: View by bindView(R.id.rowMarketList_imageView_icon)

        fun bind(marketListItem: MarketListItem, onMarketClickListener: (item: MarketListItem) -> Unit) {
            val market = marketListItem.market

            if (market != null) {
                textView.text = market.name
                itemView.setOnClickListener { onMarketClickListener(marketListItem) }

                bindIcon(market)
            } else {
                // Items without a market are headers; a null or empty header leaves the inflated
                // text in place.
                val header = marketListItem.header

                if (header.isNullOrEmpty().not()) {
                    textView.text = header
                }
            }
        }

        private fun bindIcon(market: Market) {
            // Maps the market id to a drawable. An unmatched id yields 0, and
            // setBackgroundResource(0) removes the background, so a reused row does not keep the
            // previous market's icon.
            val background = when (market.id) {
                "2" -> R.drawable.icon_piyasa_parite
                "3" -> R.drawable.icon_piyasa_dunya
                "01" -> R.drawable.icon_piyasa_bist_yukselen
                "02" -> R.drawable.icon_piyasa_bist_dusen
                "07" -> R.drawable.icon_piyasa_bist
                "00" -> R.drawable.piyasa_bist_30
                "09" -> R.drawable.piyasa_bist_100
                "03" -> R.drawable.icon_piyasa_bist_islem
                "122" -> R.drawable.icon_piyasa_bist_strateji_vadeli
                else -> 0
            }

            imageViewIcon.setBackgroundResource(background)
        }
    }
}
