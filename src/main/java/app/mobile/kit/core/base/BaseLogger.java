package app.mobile.kit.core.base;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A log sink registered with the app's Logger. The base class keeps breadcrumbs: the last
 * {@link #MAX_MESSAGES} messages and screens, and the keys set so far, so a subclass (for example a
 * crash reporter bridge) or a debug screen can read what led up to a problem. Subclasses call super
 * and then pass the event on.
 */
public class BaseLogger {

    public static final int MAX_MESSAGES = 50;

    private final Deque<String> recent = new ArrayDeque<>();
    private final Map<String, String> keys = new LinkedHashMap<>();
    private Throwable lastException;

    public void log(String message) {
        remember(message);
    }

    public void logScreen(String screen) {
        remember("screen: " + screen);
    }

    public void recordException(Throwable throwable) {
        synchronized (this) {
            lastException = throwable;
        }
        remember("exception: " + throwable);
    }

    public void setKey(String key, String value) {
        synchronized (this) {
            keys.put(key, value);
        }
    }

    private synchronized void remember(String line) {
        if (recent.size() == MAX_MESSAGES) {
            recent.removeFirst();
        }
        recent.addLast(line);
    }

    /** The kept messages, oldest first. */
    public synchronized List<String> getRecentMessages() {
        return new ArrayList<>(recent);
    }

    public synchronized Map<String, String> getKeys() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(keys));
    }

    public synchronized Throwable getLastException() {
        return lastException;
    }
}
