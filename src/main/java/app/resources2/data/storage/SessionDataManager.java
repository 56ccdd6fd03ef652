package app.resources2.data.storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values that live only as long as the app process (the session): kept in memory, never written
 * to storage.
 */
public class SessionDataManager {

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public Object get(String key) {
        return key == null ? null : values.get(key);
    }

    /**
     * Stores value under key; a null value removes the key.
     */
    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public void remove(String key) {
        if (key != null) {
            values.remove(key);
        }
    }

    public void clear() {
        values.clear();
    }
}
