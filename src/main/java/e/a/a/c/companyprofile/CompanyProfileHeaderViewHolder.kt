/*
 * Renders a section header row from the header layout and sets only the item's title; its value
 * fields and the divider flag are ignored.
 */
package e.a.a.c.companyprofile

import android.view.ViewGroup
import android.widget.TextView
import app.storage.bindView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R

class CompanyProfileHeaderViewHolder(parent: ViewGroup) : CompanyProfileViewHolder(parent.inflateChild(R.layout.row_company_profile_header, false)) {

    private val textView by bindView<TextView>(R.id.rowCompanyProfileHeader_textView)

    override fun bind(companyProfileItem: CompanyProfileItem, divider: Boolean) {
        textView.text = companyProfileItem.title
    }
}
