/*
 * Lists the screen operations the licence presenter calls: loading indicators, the mapped licence
 * rows, empty and error messages, a licence-level warning and a request result dialog.
 */
package com.mirovel.android.tebyatirim.modules.license

import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo
import com.mirovel.android.tebyatirim.uikit.StatusType

interface LicenceListView {
    fun showErrorMessage(message: String)
    fun showGenericError(message: String)
    fun showLicenceWarning(message: String, licenseInfo: LicenseInfo)
    fun showLoading()
    fun hideLoading()
    fun showLicences(it: List<LicenseAdapterItem>)
    fun showDialog(title: String, status: StatusType)
    fun showRequestLoading()
    fun showEmptyMessage(it: String)
}
