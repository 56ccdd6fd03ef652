/*
 * Base for every license row holder. The constructor inflates the given layout into the parent,
 * and each subclass must bind an adapter item with the apply-tap callback, using whichever parts
 * its row needs.
 */
package com.mirovel.android.tebyatirim.modules.license

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild
import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo

abstract class LicenseRowViewHolder(parent: ViewGroup, layout: Int)
    : RecyclerView.ViewHolder(parent.inflateChild(layout))
{
    abstract fun bind(license: LicenseAdapterItem, onApplyTextViewClickListener: (LicenseInfo) -> Unit)
}
