package app.resources2;

import android.content.Context;

/** Gives a request's factory the application context of the core. */
public final class ContextProvider {
    private ContextProvider() {
    }

    public static Context provide(AppModule module) {
        return module.getContext();
    }
}
