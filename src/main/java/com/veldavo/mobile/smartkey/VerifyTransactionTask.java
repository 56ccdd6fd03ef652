/*
 * Sends a verification for a transaction on its own thread, carrying the fingerprint signature and
 * signed counter that ValidatePinCallback stored under "f" and "g". The reply goes to
 * VerifyTransactionCallback.
 */
package com.veldavo.mobile.smartkey;

import android.os.Process;

import com.veldavo.mobile.smartkey.util.TimingLogger;
import com.veldavo.mobile.smartkey.network.SmartKeyService;

import okhttp3.Callback;

class VerifyTransactionTask implements Runnable {

    final SmartKeyManager manager;
    final String transactionId;

    final EventCallback callback;

    VerifyTransactionTask(SmartKeyManager manager, String transactionId, EventCallback callback) {
        this.manager = manager;
        this.transactionId = transactionId;
        this.callback = callback;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        TimingLogger tl = new TimingLogger("verifyTransaction");
        try {
            String fingerPrint = manager.getStoredValue("f");
            String signedCounter = manager.getStoredValue("g");
            SmartKeyService smartKeyService = new SmartKeyService(manager.url);
            Callback callback1 = new VerifyTransactionCallback(this);

            smartKeyService.verifyTransaction(transactionId, fingerPrint, signedCounter, manager.appId, callback1);
        } catch (Exception e) {
            // Any exception here reaches the caller as 901.
            manager.notifyFailure(901, callback);
        }
        // The timer stops whether or not dispatch threw, since the catch block does not rethrow.
        tl.stop();
    }
}
