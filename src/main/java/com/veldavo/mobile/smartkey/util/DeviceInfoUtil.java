/*
 * Reads the Android ID from secure settings and static Build fields to identify the device,
 * returning either the ID alone or everything bundled into a DeviceInfo.
 */
package com.veldavo.mobile.smartkey.util;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.veldavo.mobile.smartkey.model.DeviceInfo;

public class DeviceInfoUtil {

    /**
     * Settings.Secure.getString returns null when the key is absent, and callers pass that null
     * through unchanged.
     */
    private static String getSettingString(ContentResolver contentResolver,
                                           String key) {
        return Settings.Secure.getString(contentResolver, key);
    }

    public static String getDeviceId(Context context) {
        return getSettingString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Gets the content resolver once and copies each Build constant as the platform reports it,
     * with no field validated or defaulted.
     */
    public static DeviceInfo getDeviceInfo(Context context) {

        ContentResolver contentResolver = context.getContentResolver();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setAndroidId(getSettingString(contentResolver, Settings.Secure.ANDROID_ID));
        deviceInfo.setBuildManufacturer(Build.MANUFACTURER);
        deviceInfo.setModel(Build.MODEL);
        deviceInfo.setSystemVersion(Build.VERSION.RELEASE);
        deviceInfo.setBuildBrand(Build.BRAND);
        deviceInfo.setBuildSerial(Build.SERIAL);
        deviceInfo.setBuildBoard(Build.BOARD);
        return deviceInfo;
    }

}
