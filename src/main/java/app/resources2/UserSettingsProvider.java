package app.resources2;

import app.resources2.property.UserProperty;

/** Gives a request's factory the user's settings (the core's app settings) of the core. */
public final class UserSettingsProvider {
    private UserSettingsProvider() {
    }

    public static UserProperty provide(AppModule module) {
        return module.getAppSettings();
    }
}
