/*
 * Logger that keeps BaseLogger's behavior and also forwards each message, screen, exception and
 * key to Tracker, which sends them to Firebase once enabled.
 */
package e.a.a.a.tracking.bridge;

import app.mobile.kit.core.base.BaseLogger;
import e.a.a.a.tracking.Tracker;

public class TrackerLogger extends BaseLogger {

    @Override
    public void log(String message) {
        super.log(message);
        Tracker.logMessage(message);
    }

    @Override
    public void logScreen(String screen) {
        super.logScreen(screen);
        // Screens reach Firebase Analytics as events; the other calls go to Crashlytics.
        Tracker.logEvent(screen);
    }

    @Override
    public void recordException(Throwable throwable) {
        super.recordException(throwable);
        Tracker.recordException(throwable);
    }

    @Override
    public void setKey(String key, String value) {
        super.setKey(key, value);
        Tracker.setKey(key, value);
    }
}
