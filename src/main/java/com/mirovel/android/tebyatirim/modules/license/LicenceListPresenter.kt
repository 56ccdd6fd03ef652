/*
 * Loads licences and warning text for the licence screen, shapes them into adapter rows, drives
 * the view, and sends a licence request when a row is clicked. loadLicences zips two fetches from
 * the manager, splits the warning text, filters licences by status, then hands a triple to
 * LicenceListMapper before showing the result. onLicenceClicked sends some licence levels to a
 * warning and the rest to requestLicence, which calls the repository with the session state and
 * shows the returned title and status in a dialog.
 */
package com.mirovel.android.tebyatirim.modules.license

import android.annotation.SuppressLint
import app.license.list.LicenseList
import app.storage.Labels.getFromLabels
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseButton
import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo
import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseStatus
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class LicenceListPresenter(
        private val licenceListViewable: LicenceListView,
        private val licenceRxAdapter: LicenseManager,
        private val licenceListInteractor: LicenseRepository,
        private val tebUser: SessionState) {

    /**
     * Holds the obtained licences from the latest load; it is cleared and refilled inside the map
     * step and then passed on as the triple's first element.
     */
    private val licenceList: MutableList<LicenseInfo> = mutableListOf()

    @SuppressLint("CheckResult")
    fun loadLicences() {
        licenceListViewable.showLoading()
        // Both fetches are subscribed on the io scheduler, and zip waits for both; an error from
        // either goes to the error callback.
        licenceRxAdapter.fetchLicenses().let { fetchLicenses ->
            licenceRxAdapter.fetchLicenseInfos().let { fetchLicenseInfos ->
                Single.zip(
                        fetchLicenses.subscribeOn(Schedulers.io()),
                        fetchLicenseInfos.subscribeOn(Schedulers.io()),
                        BiFunction<LicenseList, List<LicenseInfo>, Pair<LicenseList, List<LicenseInfo>>>
                        { list, info ->
                            list to info
                        }
                )
            }
        }
                // Splits the warning text into lines and sorts the licences into obtained and requestable ones
                .map { licenceTriple ->
                    val message = licenceTriple.first.text
                            .split("\n")
                            .filter {
                                // Blank pieces from consecutive or trailing newlines are dropped,
                                // so no empty warning row appears.
                                it != ""
                            }

                    val licenceRequestList = licenceTriple.second
                            .filter {
                                // Requestable means available and offered with a buy button; other
                                // available licences are left out of the list.
                                it.status == LicenseStatus.AVAILABLE && it.button == LicenseButton.BUY
                            }
                    // The list is cleared first so a repeated load does not append to the previous
                    // result.
                    licenceList.clear()
                    licenceList.addAll(licenceTriple.second
                            .filter {
                                it.status == LicenseStatus.OBTAINED
                            })
                    Triple(licenceList, message, licenceRequestList)
                }
                .map(LicenceListMapper.MAPPER)
                .subscribeDefaultThread()
                .subscribe({
                    licenceListViewable.hideLoading()
                    if (it.isEmpty())
                        licenceListViewable.showEmptyMessage("Henüz aktif bir lisansınız yoktur. Talep edebilirsiniz")
                    else
                        licenceListViewable.showLicences(it)
                }, { it ->
                    licenceListViewable.showGenericError(ExceptionMessages.describeThrowable(it))
                    licenceListViewable.hideLoading()
                })
    }

    fun onLicenceClicked(licenseInfo: LicenseInfo) {
        // Three licence levels first show a label-based warning along with the licence instead of
        // requesting at once; every other level goes straight to requestLicence.
        when (licenseInfo.licenceLevel) {
            "akdh_L1" -> {
                licenceListViewable.showLicenceWarning(getFromLabels("license_stock_akd_warning"), licenseInfo)
            }
            "akdh_L2" -> {
                licenceListViewable.showLicenceWarning(getFromLabels("license_stock_akd_warning"), licenseInfo)
            }
            "akdv_L1" -> {
                licenceListViewable.showLicenceWarning(getFromLabels("license_viop_akd_warning"), licenseInfo)
            }
            else -> {
                requestLicence(licenseInfo)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestLicence(licenseInfo: LicenseInfo) {

        // The request loading indicator is shown here, and both callbacks close it with
        // hideLoading.
        licenceListViewable.showRequestLoading()
        licenceListInteractor.fetchCustomerLicence(tebUser, licenseInfo.licenceLevel)
                .subscribeDefaultThread()
                .subscribe({
                    licenceListViewable.hideLoading()
                    // The first element of the repository's result is the dialog title, and the
                    // second is its status type.
                    licenceListViewable.showDialog(it.first, it.second)
                }, {
                    licenceListViewable.hideLoading()
                    licenceListViewable.showErrorMessage(ExceptionMessages.describeThrowable(it))
                })

    }
}
