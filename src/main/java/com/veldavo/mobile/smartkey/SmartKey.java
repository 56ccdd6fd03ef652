/*
 * Wraps a SmartKeyManager in one object for the app. Each asynchronous operation gives the manager
 * a callback that republishes both the success event and any SmartKeyFailureEvent on the default
 * EventBus, so results reach the caller only through subscribers registered on that bus. Queries
 * such as lock type and key ids go straight to the manager and return its values. The manager is
 * built once in the constructor and kept for the object's life.
 */
package com.veldavo.mobile.smartkey;

import android.content.Context;

import com.veldavo.mobile.smartkey.constants.LockType;
import com.veldavo.mobile.smartkey.event.CreateSmartkeyEvent;
import com.veldavo.mobile.smartkey.event.RejectTransactionEvent;
import com.veldavo.mobile.smartkey.event.SmartKeyFailureEvent;
import com.veldavo.mobile.smartkey.event.ValidatePinEvent;
import com.veldavo.mobile.smartkey.event.VerifyTransactionEvent;
import com.veldavo.mobile.smartkey.event.WaitingTransactionEvent;

import org.greenrobot.eventbus.EventBus;

public class SmartKey {

    private SmartKeyManager manager;

    public SmartKey(String serverURL, String publicKey, String fcmToken, Context context) {
        this.manager = new SmartKeyManager(serverURL, publicKey, fcmToken, context);
    }

    /**
     * Adds an sslVersion argument, which is passed to the manager along with the other values.
     */
    public SmartKey(String serverURL, String publicKey, String FCM_KEY, int sslVersion, Context context) {
        this.manager = new SmartKeyManager(serverURL, publicKey, FCM_KEY, sslVersion, context);
    }

    public void createSmartKey(String pin, String duration, LockType lockType, boolean isRememberPin) {
        // Success and failure both go to the EventBus rather than back to the caller. Subscribers
        // for CreateSmartkeyEvent and SmartKeyFailureEvent must be registered before the call, or
        // the result goes undelivered.
        this.manager.createSmartKey(pin, duration, lockType, isRememberPin, new EventCallback<CreateSmartkeyEvent>() {
            @Override
            public void onSuccess(CreateSmartkeyEvent event) {
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(SmartKeyFailureEvent event) {
                EventBus.getDefault().post(event);
            }
        });
    }

    public void rejectTransaction(String trxId) {
        this.manager.rejectTransaction(trxId, new EventCallback<RejectTransactionEvent>() {
            @Override
            public void onSuccess(RejectTransactionEvent event) {
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(SmartKeyFailureEvent event) {
                EventBus.getDefault().post(event);
            }
        });
    }

    public void verifyTransaction(String otp) {
        this.manager.verifyTransaction(otp, new EventCallback<VerifyTransactionEvent>() {
            @Override
            public void onSuccess(VerifyTransactionEvent event) {
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(SmartKeyFailureEvent event) {
                EventBus.getDefault().post(event);
            }
        });
    }

    public void waitingTransaction() {
        // The outcome arrives as a WaitingTransactionEvent or a SmartKeyFailureEvent. Every
        // operation here posts the same failure class, so a failure subscriber cannot tell from
        // the event type which call failed.
        this.manager.waitForTransaction(new EventCallback<WaitingTransactionEvent>() {
            @Override
            public void onSuccess(WaitingTransactionEvent event) {
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(SmartKeyFailureEvent event) {
                EventBus.getDefault().post(event);
            }
        });
    }

    public LockType getLockType() {
        return this.manager.getLockType();
    }

    public String getClientKeyId() {
        return this.manager.getClientKeyId();
    }

    public void validatePin(String pin, String duration, boolean isRememberPin) {
        this.manager.validatePin(pin, duration, isRememberPin, new EventCallback<ValidatePinEvent>() {
            @Override
            public void onSuccess(ValidatePinEvent event) {
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(SmartKeyFailureEvent event) {
                EventBus.getDefault().post(event);
            }
        });
    }

    public boolean hasRememberedPin() {
        return manager.hasRememberedPin();
    }

    public boolean isActivated() {
        String clientKeyId = getClientKeyId();
        // Activation is judged only from the stored client key id. A null or empty id gives false,
        // and any id with at least one character gives true.
        return !(clientKeyId == null || clientKeyId.length() <= 0);
    }

    public void deActivateSmartKey() {
        this.manager.deActivateSmartKey();
    }

    public void updatePushId(String fcmKey) {
        // The raw EventCallback makes onSuccess receive a plain Object. Success is ignored and
        // only failures are posted, so the caller hears nothing when the push id update succeeds.
        this.manager.waitForAuthentication(fcmKey, new EventCallback() {
            @Override
            public void onFailure(SmartKeyFailureEvent event) {
                EventBus.getDefault().post(event);
            }

            @Override
            public void onSuccess(Object event) {
            }
        });
    }

    public String getKeyId() {
        return manager.getKeyId();
    }
}
