package com.veldavo.mobile.smartkey.util;

import android.os.SystemClock;
import android.util.Log;

/**
 * Measures one operation from construction to stop() and logs the elapsed time under the label.
 */
public class TimingLogger {

    private static final String TAG = "SMARTKEY";
    private final String label;
    private final long startMillis;

    public TimingLogger(String label) {
        this.label = label;
        this.startMillis = SystemClock.elapsedRealtime();
    }

    public void stop() {
        Log.d(TAG, label + ": " + (SystemClock.elapsedRealtime() - startMillis) + " ms");
    }
}
