/*
 * Wraps two callback-based presenters in RxJava Singles: fetchLicenses drives the licence list
 * presenter, and fetchLicenseInfos drives the licence info presenter. Each fetch stores its
 * emitter in a field and then starts its presenter, and the matching listener later completes or
 * fails that stored emitter. Each request kind has one emitter field, so a new subscription
 * replaces the previous emitter and only the latest subscriber receives the result. A null payload
 * becomes ContentEmptyException, and a failure becomes CoreResponseException.
 */
package com.mirovel.android.tebyatirim.modules.license

import app.resources2.logging.Logger
import app.license.info.LicenseInfoPresenter
import app.license.info.LicenseInfoListener
import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo
import app.license.list.LicenseList
import app.license.list.LicenseListCallback
import app.license.list.LicenseListPresenter
import e.a.a.a.a0.j.cancel.CancelLicenseCallback
import e.a.a.a.a0.j.cancel.CancelLicenseRequest
import e.a.a.a.a0.j.register.RegisterLicenseCallback
import e.a.a.a.a0.j.register.RegisterLicenseRequest
import app.resources2.common.request.RequestManager
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import com.mirovel.android.tebyatirim.exceptions.CoreResponseException
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

class LicenseManager(requestManager: RequestManager) {

    /**
     * Set by fetchLicenses when a subscriber subscribes, and read by licenseListListener. Until
     * then it is null, and the safe calls drop any callback.
     */
    private var licenseEmitter: SingleEmitter<LicenseList>? = null
    private var licenseInfoEmitter: SingleEmitter<List<LicenseInfo>>? = null
    private var licenseCompletable: CompletableEmitter? = null
    private var licenseInfoCompletable: CompletableEmitter? = null

    /**
     * lazy delays creating each presenter until the first fetch, and by then the listener
     * properties below are initialized. An eager initializer here would run first, in declaration
     * order, and would pass a listener that is not yet set.
     */
    private val licenseListHelper by lazy { LicenseListPresenter.create(licenseListListener) }
    private val licenseInfoHelper by lazy { LicenseInfoPresenter.create(licenseInfoListener) }

    private val licenseListListener = object : LicenseListCallback {
        override fun onLicenseList(licenseList: LicenseList?) {
            // A null list is reported as empty content, not as success.
            if (licenseList == null) {
                licenseEmitter?.onError(ContentEmptyException())
            } else {
                licenseEmitter?.onSuccess(licenseList)
            }
        }

        override fun onStatus(newsEvent: NewsEvent?) {
            // do nothing
        }

        // errorMessage is ignored. The log gets the ErrorResponse's message, which is the text
        // "null" when the error or its message is null, and the response itself goes downstream
        // inside the exception.
        override fun onFailure(error: ErrorResponse?, errorMessage: String) {
            Logger.log("LicenseList", error?.message.toString())
            licenseEmitter?.onError(CoreResponseException(error))
        }
    }

    private val licenseInfoListener = object : LicenseInfoListener {
        override fun onLicensesLoaded(licenses: List<LicenseInfo>?) {
            if (licenses == null) {
                licenseInfoEmitter?.onError(ContentEmptyException())
            } else {
                licenseInfoEmitter?.onSuccess(licenses)
            }
        }

        override fun onStatus(newsEvent: NewsEvent?) {
            // do nothing
        }

        // Logs under the same tag as the list listener.
        override fun onFailure(error: ErrorResponse?, errorMessage: String) {
            Logger.log("LicenseList", error?.message.toString())
            licenseInfoEmitter?.onError(CoreResponseException(error))
        }
    }

    /**
     * Creates the register and cancel requests and their listeners, which complete or fail the two
     * Completable emitter fields.
     */
    init {
        val registerLicenseRequest = RegisterLicenseRequest.create()
        val cancelLicenseRequest = CancelLicenseRequest.create()
        val registerLicenseListener = object : RegisterLicenseCallback {

            override fun onSuccess(response: ErrorResponse?) {
                licenseCompletable?.onComplete()
            }

            // The request reports no details on failure, so the wrapped response is null.
            override fun onError() {
                licenseCompletable?.onError(CoreResponseException(null))
            }
        }
        val cancelLicenseListener = object : CancelLicenseCallback {

            override fun onSuccess(response: ErrorResponse?) {
                licenseInfoCompletable?.onComplete()
            }

            // The request reports no details on failure, so the wrapped response is null.
            override fun onError() {
                licenseInfoCompletable?.onError(CoreResponseException(null))
            }
        }
    }

    /**
     * Subscribing starts the request, not calling this method: Single.create runs the block once
     * per subscriber. The emitter is stored before execute, so a callback that arrives
     * synchronously still finds it.
     */
    fun fetchLicenses(): Single<LicenseList> = Single.create<LicenseList> { emitter ->
        licenseEmitter = emitter
        licenseListHelper.execute()
    }

    /**
     * Follows the same pattern as fetchLicenses, with licenseInfoEmitter and the info presenter.
     */
    fun fetchLicenseInfos(): Single<List<LicenseInfo>> = Single.create<List<LicenseInfo>> { emitter ->
        licenseInfoEmitter = emitter
        licenseInfoHelper.execute()
    }
}
