/*
 * Screen that lists licenses and acts as the view its presenter drives. onCreate sets up the
 * toolbar and the list, then asks the presenter to load. Results come back through showLicences,
 * while loading, empty and error states switch the StateLayout. A row's apply tap goes to
 * presenter.onLicenceClicked, and confirming the warning dialog that follows calls
 * presenter.requestLicence.
 */
package com.mirovel.android.tebyatirim.modules.license

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.showAlertDialog
import app.storage.bindView
import app.storage.getExtraOptional
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import cv.StateLayout

class LicenseListActivity : BaseActivity(), LicenceListView {

    companion object;

    private val tebToolbar: TebToolbar by bindView(R.id.activityLicense_tebToolbar)

    private val stateLayout: StateLayout by bindView(R.id.activityLicense_stateLayout)

    private val recyclerView: RecyclerView by bindView(R.id.activityLicense_recyclerView)

    /**
     * Ensures the optional scroll to the bottom happens only once per activity instance, even if
     * showLicences runs again.
     */
    private var scrolledToBottom = false

    /**
     * The click lambda only reaches the presenter when a row is tapped, so creating the adapter
     * does not build the presenter.
     */
    private val adapter by lazy {
        LicenseListAdapter { presenter.onLicenceClicked(it) }
    }

    /**
     * Built on first use, which is the loadLicences call in onCreate, with this activity as its
     * view.
     */
    private val presenter by lazy {
        LicenseComponent.builder()
                .withView(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activitiy_licence_list)

        tebToolbar.setToolbarTitle(getString(R.string.Lisanslar))
        tebToolbar.setLeftIconToBack()

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // Runs after the list and adapter are set up, so the first results have somewhere to be
        // shown.
        presenter.loadLicences()

    }

    override fun showErrorMessage(errorMessage: String) {
        showAlertDialog(message = errorMessage, statusType = StatusType.ERROR)
                .show()
    }

    /**
     * Replaces the content with a progress indicator. showRequestLoading instead keeps the list
     * visible under the progress.
     */
    override fun showLoading() {
        stateLayout.showProgress()
    }

    override fun showRequestLoading() {
        stateLayout.showProgressOverContent()
    }

    override fun showDialog(message: String, alertType: StatusType) {
        showAlertDialog(message = message, statusType = alertType)
                .show()
    }

    override fun hideLoading() {
        stateLayout.showContent()
    }

    override fun showEmptyMessage(emptyMessage: String) {
        stateLayout.showMessage().apply {
            setMessageText(emptyMessage)
            // The icon is chosen by the theme in effect at the time of the call.
            setImage(if (ThemeManager.isDark()) R.drawable.icon_warning_black else R.drawable.icon_warning_grey)
        }
    }

    override fun showGenericError(message: String) {
        stateLayout.showMessage().apply {
            setMessageText(message)
            setImage(R.drawable.icon_warning)
        }
    }

    override fun showLicences(licenceList: List<LicenseAdapterItem>) {
        adapter.setLicenses(licenceList)

        // posted so the scroll runs after the adapter update. For example, with 5 items it scrolls
        // to position 4.
        if (getExtraOptional<Boolean>("EXTRAS_SCROLL_TO_BOTTOM_ONCE") == true && !scrolledToBottom) {
            scrolledToBottom = true
            recyclerView.post {
                recyclerView.scrollToPosition(adapter.itemCount - 1)
            }
        }
    }

    /**
     * No-op passed as the dialog's negative action.
     */
    object EmptyDialogCancelAction : () -> Unit {
        override fun invoke() {
            // Nothing to do when the dialog is cancelled
        }
    }

    override fun showLicenceWarning(message: String, licenseInfo: LicenseInfo) {
        // Confirming sends the request for this license, and cancelling does nothing.
        showAlertDialog(message = message, positiveLabel = "Tamam", onPositiveClicked = {
            presenter.requestLicence(licenseInfo)
        }, onNegativeClicked = EmptyDialogCancelAction, negativeButton = "Vazgeç")
                .show()
    }
}
