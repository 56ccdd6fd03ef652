/*
 * Renders one test-result level: its code, title and description, a checked or unchecked status
 * image, and a divider line that is hidden under the last row. The adapter must pass isLast so
 * that the final row has no trailing line.
 */
package com.mirovel.android.tebyatirim.modules.reconciliation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.R
import app.storage.bindView
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setVisible

internal class ResultItemViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_suitability_appositeness_result)) {

    private val textViewCode: theme.TextView by bindView(R.id.rowSuitabilityAppositeness_textView_code)

    private val textviewTitle: theme.TextView by bindView(R.id.rowSuitabilityAppositeness_textView_title)

    private val textViewDescription: theme.TextView by bindView(R.id.rowSuitabilityAppositeness_textView_description)

    private val imageViewStatus: theme.ImageView by bindView(R.id.rowSuitabilityAppositeness_ImageView_status)

    private val viewLine: theme.View by bindView(R.id.rowSuitabilityAppositeness_view_line)

    fun bind(item: QuestionaryResultItem, isLast: Boolean) {
        // Upper-casing uses the device locale, so the shown code can vary; in a Turkish locale,
        // for example, a lowercase i becomes a dotted capital İ.
        textViewCode.text = item.code.uppercase(java.util.Locale.getDefault())
        textviewTitle.text = item.title
        textViewDescription.text = item.description

        if (item.status) {
            imageViewStatus.setBackgroundResource(R.drawable.shape_alert_check_box_checked_dark)
        } else {
            imageViewStatus.setBackgroundResource(R.drawable.shape_check_box_unchecked_vermillion)
        }

        // Both branches are set because a reused holder may still carry the other state from an
        // earlier row.
        if (isLast) {
            viewLine.setGone()
        } else {
            viewLine.setVisible()
        }
    }
}
