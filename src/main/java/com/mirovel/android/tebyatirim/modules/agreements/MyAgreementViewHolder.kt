/*
 * Fills one recycled row of the agreements list with a fixed icon, the title, the description, a
 * warning badge and a click listener. Each bind call sets the description and warning visibility
 * itself, so nothing from the row's previous contract carries over. When inMyContracts is false,
 * the contract's condition code can then override those defaults.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R
import theme.RelativeLayout

class MyAgreementViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_my_agreements)) {

    private val imageViewIcon: ImageView by bindView(R.id.rowMyAgreements_imageView_icon)

    private val textViewTitle: TextView by bindView(R.id.rowMyAgreements_textView_title)

    private val textViewDescription: TextView by bindView(R.id.rowMyAgreements_textView_description)

    private val viewImageWarning: RelativeLayout by bindView(R.id.rowMyAgreements_relativeLayout_icon_warning)

    fun bind(
        contract: AgreementContract,
        itemViewClickListener: (contract: AgreementContract) -> Unit) {

        imageViewIcon.setImageResource(R.drawable.icon_contract_green)
        textViewTitle.text = contract.name
        textViewDescription.text = contract.description


        // A null or empty description hides the text row, but the PENDING or CANCELLED branch
        // below shows it again with its own text.
        if (contract.description.isNullOrEmpty()) {
            textViewDescription.setGone()
        } else {
            textViewDescription.setVisible()
        }


        if (contract.inMyContracts) {
            viewImageWarning.setGone()
        } else {
            // The warning is hidden in both branches first, and only CANCELLED and MISSING turn it
            // back on.
            viewImageWarning.setGone()
            // A null condition leaves the row as set above, and any other status falls to the
            // empty else branch and changes nothing.
            contract.condition?.toInt()?.let {
                when (AgreementStatus.fromCode(it)) {
                    AgreementStatus.PENDING -> {
                        textViewDescription.setVisible()
                        textViewDescription.text = "Başvurunuz alındı"
                        viewImageWarning.setGone()
                    }
                    AgreementStatus.CANCELLED -> {
                        textViewDescription.setVisible()
                        textViewDescription.text = "Başvurunuz iptal edildi"
                        viewImageWarning.setVisible()
                    }
                    // MISSING keeps the contract's own description and only shows the warning.
                    AgreementStatus.MISSING -> {
                        viewImageWarning.setVisible()
                    }
                    else -> {
                    }
                }
            }
        }

        // Replacing the listener on every bind makes clicks report the contract bound now, not one
        // from an earlier use of this row.
        itemView.setOnClickListener(
            ItemClickAdapter(
                itemViewClickListener,
                contract
            )
        )
    }

}
