package app.resources2.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Keeps values in the app's private preferences, by key. Text, numbers and booleans are kept as
 * text. A model with toJSON()/fromJSON(JSONObject or JSONArray) is kept as its JSON text and read
 * back into a new instance; any other object is kept as Gson JSON.
 */
public class StorageManager {

    static final String PREFERENCES_NAME = "app_storage";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public StorageManager(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The value of key read as type, or defaultValue when there is none or it cannot be read.
     */
    public <T> T get(Class<T> type, String key, T defaultValue) {
        String text = preferences.getString(key, null);
        if (text == null) {
            return defaultValue;
        }
        try {
            T value = decode(type, text);
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * The value of key read as type, or null.
     */
    public <T> T get(Class<T> type, String key) {
        return get(type, key, null);
    }

    /**
     * Stores value under key; null removes the key.
     */
    public <T> void set(Class<T> type, String key, T value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
            return;
        }
        preferences.edit().putString(key, encode(value)).apply();
    }

    public <T> void put(Class<T> type, String key, T value) {
        set(type, key, value);
    }

    public <T> void putObject(Class<T> type, String key, T value) {
        set(type, key, value);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    private String encode(Object value) {
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        Method toJson = findMethod(value.getClass(), "toJSON");
        if (toJson != null) {
            try {
                Object json = toJson.invoke(value);
                if (json instanceof JSONObject || json instanceof JSONArray) {
                    return json.toString();
                }
            } catch (Exception e) {
                // falls through to Gson
            }
        }
        return gson.toJson(value);
    }

    @SuppressWarnings("unchecked")
    private <T> T decode(Class<T> type, String text) throws Exception {
        if (type == String.class) {
            return (T) text;
        }
        if (type == Integer.class) {
            return (T) Integer.valueOf(text);
        }
        if (type == Long.class) {
            return (T) Long.valueOf(text);
        }
        if (type == Double.class) {
            return (T) Double.valueOf(text);
        }
        if (type == Float.class) {
            return (T) Float.valueOf(text);
        }
        if (type == Boolean.class) {
            return (T) Boolean.valueOf(text);
        }
        Method fromObject = findMethod(type, "fromJSON", JSONObject.class);
        Method fromArray = fromObject == null ? findMethod(type, "fromJSON", JSONArray.class) : null;
        if (fromObject != null || fromArray != null) {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T instance = constructor.newInstance();
            if (fromObject != null) {
                fromObject.invoke(instance, new JSONObject(text));
            } else {
                fromArray.invoke(instance, new JSONArray(text));
            }
            return instance;
        }
        return gson.fromJson(text, type);
    }

    private static Method findMethod(Class<?> type, String name, Class<?>... parameters) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameters);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
