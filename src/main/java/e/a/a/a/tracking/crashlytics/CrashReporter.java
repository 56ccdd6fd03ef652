/*
 * Static pass-throughs to the shared FirebaseCrashlytics instance, fetched on each call;
 * enableCollection turns on crash collection and the others add a log line, a custom key or a
 * non-fatal exception.
 */
package e.a.a.a.tracking.crashlytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashReporter {

    public static void enableCollection() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    public static void recordException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void setCustomKey(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public static void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }
}
