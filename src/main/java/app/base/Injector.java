package app.base;

import app.resources2.base.BaseRequest;

/**
 * Hands a request of the data modules the app-wide dependencies its component chose, the same way
 * {@link app.resources2.base.Injector} does for the network pieces.
 */
public final class Injector {
    private Injector() {
    }

    public static void inject(BaseRequest request, Object dependency) {
        app.resources2.base.Injector.inject(request, dependency);
    }
}
