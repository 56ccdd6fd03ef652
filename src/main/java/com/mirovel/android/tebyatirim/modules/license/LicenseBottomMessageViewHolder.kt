/*
 * Row that shows the item's bottomMessage as its only content. It has nothing clickable, so the
 * apply callback is ignored.
 */
package com.mirovel.android.tebyatirim.modules.license

import android.annotation.SuppressLint
import android.view.ViewGroup
import app.storage.bindView
import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo
import com.mirovel.android.tebyatirim.R
import theme.TextView

class LicenseBottomMessageViewHolder(parent: ViewGroup) : LicenseRowViewHolder(parent, R.layout.row_licence_bottom_message) {

    private val textViewMessage: TextView by bindView(R.id.rowLicenceBottomMessage_textView_message)

    @SuppressLint("SetTextI18n")
    override fun bind(license: LicenseAdapterItem, onApplyTextViewClickListener: (LicenseInfo) -> Unit){
        textViewMessage.text = license.bottomMessage
    }
}
