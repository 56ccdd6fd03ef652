/*
 * Spacer row whose single view is shown or removed according to the item's top-margin flag.
 */
package com.mirovel.android.tebyatirim.modules.license

import android.view.ViewGroup
import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo
import com.mirovel.android.tebyatirim.R
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import theme.View

class TopSpaceViewHolder(parent: ViewGroup) : LicenseRowViewHolder(parent, R.layout.row_license_top_space) {
    private val viewSpace get() = itemView.findViewById<View>(R.id.rowLicenseTopSpace_view)!!

    override fun bind(license: LicenseAdapterItem, onApplyTextViewClickListener: (LicenseInfo) -> Unit) {
        // The mapping is inverted: true removes the spacer, while false or null (the default is
        // false) shows it.
        if (license.shouldShowMarginTop == true) {
            viewSpace.setGone()
        } else {
            viewSpace.setVisible()
        }
    }
}
