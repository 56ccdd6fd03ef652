/*
 * Renders a non-header profile row. The title is always set, each value appears only when
 * non-empty, and the divider shows only when the adapter asks for it.
 */
package e.a.a.c.companyprofile

import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import app.storage.bindView
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R

class CompanyProfileRowViewHolder(parent: ViewGroup) : CompanyProfileViewHolder(parent.inflateChild(R.layout.row_company_profile, false)) {

    private val textViewTitle by bindView<TextView>(R.id.rowCompanyProfile_textView_title)
    private val textViewValue1 by bindView<TextView>(R.id.rowCompanyProfile_textView_value1)
    private val textViewValue2 by bindView<TextView>(R.id.rowCompanyProfile_textView_value2)
    private val viewDivider by bindView<View>(R.id.rowCompanyProfile_view_divider)

    override fun bind(companyProfileItem: CompanyProfileItem, divider: Boolean) {
        textViewTitle.text = companyProfileItem.title
        // Empty values hide their text view
        companyProfileItem.value1.let { if (it.isEmpty()) null else it }?.let { textViewValue1.text = it }?.also { textViewValue1.setVisible() } ?: textViewValue1.setGone()
        // Same chain as value1: an empty value maps to null so the elvis hides the view; otherwise
        // the text is set and the view shown. Hiding explicitly matters because a recycled holder
        // would keep the previous item's text and visibility.
        companyProfileItem.value2.let { if (it.isEmpty()) null else it }?.let { textViewValue2.text = it }?.also { textViewValue2.setVisible() } ?: textViewValue2.setGone()
        // Set both ways for the same recycling reason.
        if (divider) viewDivider.setVisible() else viewDivider.setGone()
    }
}
