/*
 * Draws a WARNING row: the item's warning text and a view below it that can be shown or removed.
 */
package com.mirovel.android.tebyatirim.modules.license

import android.view.ViewGroup
import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo
import com.mirovel.android.tebyatirim.R
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import theme.TextView
import theme.View

class WarningViewHolder(parent: ViewGroup) : LicenseRowViewHolder(parent, R.layout.row_license_warning) {

    /**
     * Each access calls findViewById, and !! throws if the inflated layout lacks either id.
     */
    private val textViewMessage get() = itemView.findViewById<TextView>(R.id.rowLicenseWarning_textView)!!
    private val viewBelow get() = itemView.findViewById<View>(R.id.rowNotification_view_below)!!

    override fun bind(license: LicenseAdapterItem, onApplyTextViewClickListener: (LicenseInfo) -> Unit) {
        textViewMessage.text = license.warning

        // The flag defaults to false, so the view below is shown only when an item sets it to
        // true.
        if (license.shouldShowMarginBottom == true) {
            viewBelow.setVisible()
        } else {
            viewBelow.setGone()
        }
    }
}
