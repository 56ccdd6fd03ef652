package app.resources2.common.network;

import app.resources2.base.BaseRequest;
import app.resources2.base.Injector;

/** Hands a request its network pieces (context, HTTP client); they are kept like other dependencies. */
public final class ComponentInjector {
    private ComponentInjector() {
    }

    public static void inject(BaseRequest request, Object component) {
        Injector.inject(request, component);
    }

    public static void inject(app.resources2.startup.config.loader.ConfigLoader loader, Object component) {
        Injector.inject(loader, component);
    }
}
