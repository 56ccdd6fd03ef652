/*
 * Asks the server on its own thread whether a transaction is waiting for the stored client key id,
 * and hands the reply to WaitingTransactionCallback.
 */
package com.veldavo.mobile.smartkey;

import android.os.Process;

import com.veldavo.mobile.smartkey.network.SmartKeyService;

import okhttp3.Callback;

class WaitingTransactionTask implements Runnable {

    final SmartKeyManager manager;
    final EventCallback callback;

    WaitingTransactionTask(SmartKeyManager manager, EventCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            String clientKeyId = manager.getClientKeyId();
            SmartKeyService smartKeyService = new SmartKeyService(manager.url);
            Callback callback1 = new WaitingTransactionCallback(this);

            smartKeyService.waitingTransaction(clientKeyId, manager.appId, callback1);
        } catch (Exception e) {
            // Any exception raised while building or sending the request is reported as 901.
            manager.notifyFailure(901, callback);
        }
    }
}
