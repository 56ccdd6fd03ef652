/*
 * Common base that lets the adapter bind either holder with an item and a divider flag.
 */
package e.a.a.c.companyprofile

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class CompanyProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: CompanyProfileItem, divider: Boolean)
}
