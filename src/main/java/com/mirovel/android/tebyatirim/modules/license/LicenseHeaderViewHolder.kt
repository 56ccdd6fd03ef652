/*
 * Section header row that shows headerType1 and toggles a spacer above the header.
 */
package com.mirovel.android.tebyatirim.modules.license

import android.view.ViewGroup
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import app.storage.bindView
import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo
import com.mirovel.android.tebyatirim.R
import theme.TextView
import theme.View

class LicenseHeaderViewHolder(parent: ViewGroup) : LicenseRowViewHolder(parent, R.layout.row_license_list_header_type1) {

    private val textView: TextView by bindView(R.id.rowLicenseListHeaderType1_textView)

    private val viewTop: View by bindView(R.id.rowLicenseListHeaderType1_view_top)

    override fun bind(license: LicenseAdapterItem, onApplyTextViewClickListener: (LicenseInfo)->Unit){
        textView.text = license.headerType1

        // A null shouldShowMarginTop counts as false and hides the spacer. Setting the visibility
        // in both branches stops a recycled row from keeping the previous item's spacer.
        if(license.shouldShowMarginTop == true)
            viewTop.setVisible()
        else
            viewTop.setGone()
    }
}
