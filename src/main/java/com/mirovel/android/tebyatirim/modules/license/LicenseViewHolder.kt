/*
 * Draws a LICENCE row: the active licence's name after a fixed prefix, and a divider that can be
 * shown or removed.
 */
package com.mirovel.android.tebyatirim.modules.license

import android.annotation.SuppressLint
import android.view.ViewGroup
import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.setBackgroundResourceThemed
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import cv.HorizontalDividerView
import theme.TextView

class LicenseViewHolder(parent: ViewGroup) : LicenseRowViewHolder(parent, R.layout.row_license_list) {

    /**
     * The custom getters call findViewById on every access, and !! throws if the inflated layout
     * lacks the id.
     */
    private val textViewLicenseName get() = itemView.findViewById<TextView>(R.id.rowLicenseList_textView_licenseName)!!
    private val divider get() = itemView.findViewById<HorizontalDividerView>(R.id.rowLicenseList_divider)!!

    @SuppressLint("SetTextI18n")
    override fun bind(license: LicenseAdapterItem, onApplyTextViewClickListener: (LicenseInfo) -> Unit) {
        // With no active licence nothing is set, so a recycled holder keeps the text and divider
        // state from its previous row.
        license.activeLicence?.let { licenseInfo ->
            textViewLicenseName.text = "Lisans: ${licenseInfo.licenseName}"
            divider.setBackgroundResourceThemed(R.color.beige, R.color.slate_five)

            // Null and false both remove the divider. The data-class default of true is what shows
            // it.
            if (license.shouldShowDivider == true) {
                divider.setVisible()
            } else {
                divider.setGone()
            }
        }
    }
}
