/*
 * Shows financial statement entries as a scrolling list, one row per entry with its description
 * and value text. The fragment passes each loaded list to setItems, which replaces the held rows
 * and redraws. onBindViewHolder then gives the entry at each position to a ViewHolder, which
 * writes the two texts into that row's views.
 */
package app.financialstatements

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.ui.helpers.inflateChild
import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity
import com.mirovel.android.tebyatirim.R

class FinancialStatementsAdapter : RecyclerView.Adapter<FinancialStatementsAdapter.ViewHolder>() {

    private val items: MutableList<FinancialStatementEntity> = mutableListOf()

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list don't
     * appear until the next call. An empty list clears all rows.
     */
    fun setItems(financialStatementList: List<FinancialStatementEntity>) {
        with(items) {
            clear()
            addAll(financialStatementList)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    //region - ViewHolders -
    class ViewHolder constructor(parent: ViewGroup) : RecyclerView.ViewHolder(
            parent.inflateChild(R.layout.row_financial_statements_adapter)
    ) {
        private val textViewDescription: TextView by bindView(R.id.rowFinancialStatements_description)

        private val textViewValue: TextView by bindView(R.id.rowFinancialStatements_value)

        fun bind(financialStatementEntity: FinancialStatementEntity) {
            with(financialStatementEntity) {
                textViewDescription.text = description
                textViewValue.text = value
            }
        }
    }
    //endregion
}
