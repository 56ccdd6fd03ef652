/*
 * RecyclerView adapter that turns a flat list of LicenseAdapterItem rows into typed view holders.
 * getItemViewType maps each row to its type's ordinal, onCreateViewHolder maps that ordinal back
 * to a holder class, and onBindViewHolder passes the row and the click callback to that holder's
 * bind.
 */
package com.mirovel.android.tebyatirim.modules.license

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo

class LicenseListAdapter(private val itemViewClickListener: (LicenseInfo) -> Unit) : RecyclerView.Adapter<LicenseRowViewHolder>() {
    private val items: MutableList<LicenseAdapterItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenseRowViewHolder {
        // LICENCE_APPLY, and any ordinal not listed, falls to the else branch and gets an apply
        // holder.
        return when (viewType) {
            LicenseAdapterItemType.TOP_SPACE.ordinal -> TopSpaceViewHolder(parent)
            LicenseAdapterItemType.HEADER_TYPE1.ordinal -> LicenseHeaderViewHolder(parent)
            LicenseAdapterItemType.WARNING.ordinal -> WarningViewHolder(parent)
            LicenseAdapterItemType.LICENCE.ordinal -> LicenseViewHolder(parent)
            LicenseAdapterItemType.BOTTOM_MESSAGE.ordinal -> LicenseBottomMessageViewHolder(parent)
            else -> LicenseApplyViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: LicenseRowViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, itemViewClickListener)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].licenseAdapterItemType.ordinal

    /**
     * Clears and refills the adapter's own list, then redraws every row. Later changes to the
     * caller's list are not seen until this is called again.
     */
    fun setLicenses(ataLicence: List<LicenseAdapterItem>) {
        this.items.clear()
        this.items.addAll(ataLicence)
        notifyDataSetChanged()
    }
}
