/*
 * Row for a license the user can apply for. It shows the license name, shows either the divider or
 * a spacer below it depending on shouldShowMarginBottom, and passes apply taps with that license
 * to the callback.
 */
package com.mirovel.android.tebyatirim.modules.license

import android.annotation.SuppressLint
import android.view.ViewGroup
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import app.storage.bindView
import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.setBackgroundResourceThemed
import cv.HorizontalDividerView
import theme.TextView
import theme.View

class LicenseApplyViewHolder(parent: ViewGroup) : LicenseRowViewHolder(parent, R.layout.row_license_list_apply) {

    private val divider: HorizontalDividerView by bindView(R.id.rowLicenseListApply_divider)

    private val viewBelow: View by bindView(R.id.rowLicenseListApply_view_below)

    private val textViewLicenseName: TextView by bindView(R.id.rowLicenseListApply_textView_licenseName)

    private val textViewApply: TextView by bindView(R.id.rowLicenseListApply_textView_apply)

    @SuppressLint("SetTextI18n")
    override fun bind(license: LicenseAdapterItem, onApplyTextViewClickListener: (LicenseInfo) -> Unit){
        // When licenceToApply is null the row is not bound at all, so a recycled view keeps the
        // text, visibility and listener from its previous item.
        license.licenceToApply?.let {
            textViewLicenseName.text = "Lisans: ${it.getLicenseName()}"

            divider.setBackgroundResourceThemed(R.color.beige, R.color.slate_five)

            // A null flag counts as false, which shows the divider and hides the spacer. Both
            // branches set both views, so recycled rows never keep a stale state.
            if(license.shouldShowMarginBottom == true)
            {
                divider.setGone()
                viewBelow.setVisible()
            }
            else
            {
                divider.setVisible()
                viewBelow.setGone()
            }

            // The listener is replaced on every bind, so a tap always reports the item most
            // recently bound to this row.
            textViewApply.setOnClickListener {
                onApplyTextViewClickListener.invoke(license.licenceToApply)
            }
        }
    }
}
