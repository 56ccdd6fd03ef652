package app.resources2;

import app.resources2.common.request.RequestManager;

/** Gives the presenters the core's request manager. */
public final class RequestManagerProvider {
    private RequestManagerProvider() {
    }

    public static RequestManager provide(AppModule module) {
        return module.getRequestManager();
    }
}
