/*
 * Shows a dialog with a spinner of values and hands the chosen one to an optional caller callback.
 * The presenter is built lazily on its first use in onCreate, with this dialog as its
 * AgreementCostView. loadAgreements then pushes the list back through setItems, which refills the
 * adapter. Tapping the OK text passes the spinner's selected item to onItemSelected and dismisses
 * the dialog.
 */
package com.mirovel.android.tebyatirim.modules.agreementsdetail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Spinner
import android.widget.TextView
import app.storage.bindView
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.uikit.TebSpinnerAdapter

class AgreementCostDialog(context: Context,
                          private val title: String? = null,
                          private val buttonText: String = "Tamam",
                          private val onItemSelected: ((CharSequence) -> Unit)? = null) : Dialog(context),
        AgreementCostView {

    private val textViewTitle: TextView by bindView(R.id.dialogTebAlertAgreementCost_textView_title)
    private val textViewOk: TextView by bindView(R.id.dialogTebAlertAgreementCost_textView_ok)
    private val spinner: Spinner by bindView(R.id.dialogTebAlertAgreementCost_spinner_Amount)
    private val presenter: TebAgreementCostDialogPresenter by lazy {
        AgreementsDetailPresenterFactory.builder()
                .viewable(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }
    private val adapter: TebSpinnerAdapter<String> by lazy {
        TebSpinnerAdapter(
                context,
                { it },
                R.layout.row_trade_spinner_item, R.layout.row_trade_spinner_dropdown_item,
                onItemClickListener = { position, _ -> spinner.setSelection(position) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature must be requested before setContentView, or the platform throws. This
        // removes the default dialog title bar because the layout supplies its own title view.
        window?.requestFeature(android.view.Window.FEATURE_NO_TITLE)

        setContentView(R.layout.dialog_teb_alert_agreement_cost)

        // The title view is made visible only when a title was given; otherwise it keeps the
        // visibility set in the layout.
        title?.let {
            textViewTitle.setVisible()
            textViewTitle.text = it
        }
        textViewOk.text = buttonText
        textViewOk.setOnClickListener { submitSelection() }
        spinner.adapter = adapter

        presenter.loadAgreements()
    }

    override fun setItems(list: List<String>) {
        adapter.clear()
        adapter.addAll(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * If nothing is selected, for example because the list is empty, nothing happens and the
     * dialog stays open. When there is a selection, the dialog is dismissed even if no callback
     * was supplied.
     */
    private fun submitSelection() {
        (spinner.selectedItem as? CharSequence)?.let { selectedItem ->
            onItemSelected?.invoke(selectedItem)
            dismiss()
        }
    }
}
