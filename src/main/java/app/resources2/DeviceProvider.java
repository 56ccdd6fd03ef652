package app.resources2;

import app.core.android.base.config.AppInfo;

/** Gives a request's factory the app and device facts (session parameters of requests) of the core. */
public final class DeviceProvider {
    private DeviceProvider() {
    }

    public static AppInfo provide(AppModule module) {
        return module.getAppInfo();
    }
}
