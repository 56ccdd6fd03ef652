/*
 * Stores string values by name in one private SharedPreferences file, with every access
 * synchronized on the class.
 */
package com.veldavo.mobile.smartkey.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    private static final String PREFERENCES_NAME = "com.veldavo.mobile.smartkey";

    /**
     * A null context makes this a no-op; commit writes to disk synchronously on the calling
     * thread.
     */
    public static synchronized void put(String name, String value, Context context) {

        if ((context == null)) {
            return;
        }
        SharedPreferences settings = getPrefs(context);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString(name, value);
        edit.commit();
    }

    private static synchronized SharedPreferences getPrefs(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Returns "" both for a null context and for a missing key, so a stored empty string looks the
     * same as no value.
     */
    public static synchronized String get(String name, Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences settings = getPrefs(context);
        return settings.getString(name, "");
    }

}
