package app.resources2;

import app.core.android.base.config.AppInfo;

/** Gives a request's factory the device and app details (device id, OS, version) of the core. */
public final class DeviceInfoProvider {
    private DeviceInfoProvider() {
    }

    public static AppInfo provide(AppModule module) {
        return module.getAppInfo();
    }
}
