package app.resources2;

import app.core.android.base.config.AppInfo;
import dagger.internal.Factory;

/** Gives a request component the app and device facts of the core's {@link AppModule}. */
public final class ProviderP implements Factory<AppInfo> {
    private final AppModule module;

    private ProviderP(AppModule module) {
        this.module = module;
    }

    public static AppInfo provide(AppModule module) {
        return module.getAppInfo();
    }

    public static Factory<AppInfo> create(AppModule module) {
        return new ProviderP(module);
    }

    @Override
    public AppInfo get() {
        return provide(module);
    }
}
