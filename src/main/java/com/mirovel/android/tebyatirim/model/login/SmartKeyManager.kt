/*
 * Wraps the callback-style SmartKey SDK in RxJava Singles. Each public call stores its
 * SingleEmitter in a field and starts the SDK operation, and an EventBus handler later completes
 * that emitter from the matching result event. register must be called before subscribing, or the
 * events never arrive and the Singles never finish. A SmartKeyFailureEvent errors whichever
 * emitters are set, so one failure reaches every pending call.
 */
package com.mirovel.android.tebyatirim.model.login

import android.content.Context
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.veldavo.mobile.smartkey.SmartKey
import com.veldavo.mobile.smartkey.constants.LockType
import com.veldavo.mobile.smartkey.event.CreateSmartkeyEvent
import com.veldavo.mobile.smartkey.event.SmartKeyFailureEvent
import com.veldavo.mobile.smartkey.event.ValidatePinEvent
import com.veldavo.mobile.smartkey.event.VerifyTransactionEvent
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Function
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.resources2.logging.Logger
import app.resources2.property.UrlProperty
import app.resources2.property.UserProperty

class SmartKeyManager(
    context: Context,
    private val userProperty: UserProperty,
    urlProperty: UrlProperty
) {
    /**
     * Each operation has one slot, so a second subscription overwrites the emitter and only the
     * latest caller of each kind gets the result.
     */
    private var credentialsEmitter: SingleEmitter<SmartKeyCredentials>? = null
    private var clientKeyEmitter: SingleEmitter<String>? = null
    private var verifyEmitter: SingleEmitter<String>? = null

    /**
     * Created once, with the URL looked up under smartKeyURL; all three operations go through this
     * instance.
     */
    private val smartKey: SmartKey =
        SmartKey("SMARTKEY", "", urlProperty.getURL("smartKeyURL"), context)

    // Falls back to empty credentials when creating the SmartKey fails
    private object CredentialsFallback : Function<Throwable, SmartKeyCredentials> {

        override fun apply(t: Throwable): SmartKeyCredentials {
            return SmartKeyCredentials("", "")
        }
    }

    companion object

    fun register() {
        EventBus.getDefault().register(this)
    }

    fun getUserProperty(): UserProperty {
        return userProperty
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * BACKGROUND mode runs these handlers off the main thread, so Single results arrive there
     * unless the caller switches schedulers.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onCreateFail(e: SmartKeyFailureEvent) {
        Logger.log(
            "SmartKey",
            "SmartKeyFailed (" + e.errorCode + ")" + e.errorMessage
        )
        // tryOnError is used so that an emitter that already finished or was disposed does not
        // raise an undeliverable error.
        credentialsEmitter?.tryOnError(ServerException(""))
        clientKeyEmitter?.tryOnError(ServerException(""))
        verifyEmitter?.tryOnError(ServerException(""))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onCreateSuccess(createSmartkeyEvent: CreateSmartkeyEvent) {
        // The key id comes from the event, while the client key id is read from the SmartKey
        // instance when the event is handled.
        credentialsEmitter?.onSuccess(SmartKeyCredentials(smartKey.clientKeyId, createSmartkeyEvent.result))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onValidateSuccess(validatePinEvent: ValidatePinEvent) {
        clientKeyEmitter?.onSuccess(validatePinEvent.clientKeyId)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onVerifySuccess(event: VerifyTransactionEvent) {
        verifyEmitter?.onSuccess("")
    }


    fun createCredentials(): Single<SmartKeyCredentials> {

        // The Single is cold: nothing reaches the SDK until subscription, and each subscription
        // starts a new creation.
        val createKey = SingleOnSubscribe<SmartKeyCredentials> {
            credentialsEmitter = it
            smartKey.createSmartKey("123123", userProperty.getUserId(), LockType.TEXT, true)
        }
        // Any failure, including the ServerException from onCreateFail, turns into fallback
        // credentials. Callers therefore see success and must inspect the ids.
        return Single.create<SmartKeyCredentials>(createKey)
            .onErrorReturn(CredentialsFallback)
    }

    // Validates the PIN first, then verifies the transaction
    fun verifyTransaction(trxId: String): Single<String> {

        val validatePin = SingleOnSubscribe<String> {
            clientKeyEmitter = it
            smartKey.validatePin("123123", trxId, true)
        }

        // The client key id from the PIN step is ignored, and verification uses the same trxId.
        val verifyStep = Function<String, Single<String>> {
            Single.create<String>(SingleOnSubscribe {
                verifyEmitter = it
                smartKey.verifyTransaction(trxId)
            })
        }
        // An error at either step ends the chain, with no fallback as in createCredentials.
        return Single.create<String>(validatePin)
            .flatMap(verifyStep)
    }
}
