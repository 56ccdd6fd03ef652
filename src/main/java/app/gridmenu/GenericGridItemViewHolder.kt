/*
 * Renders one cell of a generic grid menu. The holder inflates the row layout into the parent, and
 * bind fills in the icon and title. It also picks either a themed circle background or none, and
 * sends clicks on the whole cell to the caller's listener with the bound item. Holders are reused,
 * so bind must reset every visual it may have changed.
 */
package app.gridmenu

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.resources2.logging.Logger
import app.storage.bindView
import app.ui.helpers.inflateChild

import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.setBackgroundResourceThemed

import theme.ImageView
import theme.TextView

class GenericGridItemViewHolder<T>(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_generic_grid_item_layout)) {

    private val icon: ImageView by bindView(R.id.rowGenericGridItemLayout_imageView_icon)
    private val textView: TextView by bindView(R.id.rowGenericGridItemLayout_textView_title)

    fun bind(item: GenericGridMenuItem<T>, onItemClickListener: (item: GenericGridMenuItem<T>) -> (Unit)) {
        // The circle background is set only for circle items. Other items have it cleared.
        if (item.isBackgroundCircle) icon.setBackgroundResourceThemed(R.drawable.shape_circle_beige_50, R.drawable.shape_circle_greyish)
        else {
            // Clears both themed variants and the drawable now shown, so a reused holder that last
            // showed a circle item does not keep the circle.
            icon.themeAttributes.apply { lightBackground = null; darkBackground = null }
            icon.background = null
        }

        this.icon.setImageResource(item.icon)
        this.textView.text = item.title
        this.itemView.setOnClickListener { onItemClickListener(item) }

        Logger.log("Background Colors $position:", itemView.background.toString())
    }
}
