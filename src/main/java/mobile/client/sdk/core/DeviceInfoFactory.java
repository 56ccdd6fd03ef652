package mobile.client.sdk.core;

import app.core.android.base.config.AppInfo;
import app.resources2.AppModule;

/**
 * Gives a request component the device and app information (device id, OS, version) of the core
 * {@link AppModule}; requests read their session parameters from it.
 */
public final class DeviceInfoFactory {
  private DeviceInfoFactory() {
  }

  public static AppInfo provide(AppModule module) {
    return module.getAppInfo();
  }
}
