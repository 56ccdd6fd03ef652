package app.core.android.base;

import app.resources2.AppModule;
import app.resources2.property.UserProperty;

/** Gives a factory the app user's settings of the core. */
public final class UserPropertyProvider {
    private UserPropertyProvider() {
    }

    public static UserProperty provide(AppModule module) {
        return module.getAppSettings();
    }
}
