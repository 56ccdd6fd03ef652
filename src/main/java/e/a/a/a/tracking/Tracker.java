/*
 * Routes app events, messages, keys and exceptions to Firebase Analytics and Crashlytics. init
 * must run first: it starts both services, sets the shared enabled flag and registers a
 * TrackerLogger with Logger, so Logger output flows back into these methods. Before init, every
 * log method returns without doing anything; after it, each hands its work to AsyncExecutor.
 */
package e.a.a.a.tracking;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.resources2.logging.Logger;
import e.a.a.a.tracking.analytics.FirebaseAnalyticsHelper;
import e.a.a.a.tracking.bridge.TrackerLogger;
import e.a.a.a.tracking.crashlytics.CrashReporter;
import app.resources2.common.util.AsyncExecutor;

public class Tracker {

    private static Context appContext;
    private static boolean enabled;

    public static void init(Context context, TrackerBuilder settings) {

        Tracker.appContext = context;

        // True when the app was built debuggable; this is passed on to Logger.init.
        boolean isDebuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        String appName;

        // Uses the application class name when one is set, else resolves the app's label resource.
        if (appContext.getApplicationInfo().name != null) {
            appName = appContext.getApplicationInfo().name;
        } else {
            appName = appContext.getString(appContext.getApplicationInfo().labelRes);
        }

        CrashReporter.enableCollection();
        FirebaseAnalyticsHelper.initialize(appContext);

        // Set after both services start and before the logger is registered, so calls that Logger
        // makes through TrackerLogger from then on are forwarded, not dropped.
        Tracker.enabled = true;

        Logger.addLogger(new TrackerLogger());
        Logger.init(isDebuggable, appName);
    }

    public static void logEvent(String event) {
        if (!enabled) return;
        AsyncExecutor.execute(() -> {
            FirebaseAnalyticsHelper.logScreenView(event);
            Logger.log("Event", event);
        });
    }

    public static void logMessage(String message) {
        if (!enabled) return;
        AsyncExecutor.execute(() -> {
            CrashReporter.log(message);
        });
    }

    public static void setKey(String key, String value) {
        if (!enabled) return;
        AsyncExecutor.execute(() -> {
            CrashReporter.setCustomKey(key, value);
        });
    }

    public static void recordException(Throwable throwable) {
        if (!enabled) return;
        AsyncExecutor.execute(() -> {
            CrashReporter.recordException(throwable);
        });
    }
}
