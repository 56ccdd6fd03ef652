/*
 * Sends a rejection for the given transaction id on its own thread, with the stored client key id
 * and app id, and hands the reply to RejectTransactionCallback.
 */
package com.veldavo.mobile.smartkey;

import android.os.Process;

import com.veldavo.mobile.smartkey.network.SmartKeyService;

import okhttp3.Callback;

class RejectTransactionTask implements Runnable {

    final SmartKeyManager manager;
    final String transactionId;
    final EventCallback callback;

    RejectTransactionTask(SmartKeyManager manager, String transactionId, EventCallback callback) {
        this.manager = manager;
        this.transactionId = transactionId;
        this.callback = callback;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            SmartKeyService smartKeyService = new SmartKeyService(manager.url);
            Callback callback1 = new RejectTransactionCallback(this);
            smartKeyService.rejectTransaction(transactionId, manager.getClientKeyId(),
                    manager.appId, callback1);
        } catch (Exception e) {
            // Any exception raised while building or dispatching the request reaches the caller as
            // 901.
            manager.notifyFailure(901, callback);
        }
    }
}
