package app.resources2;

import app.resources2.store.MyPageStoreComponent;
import dagger.internal.Factory;

/**
 * Gives a presenter component the store that decides when trade data is loaded again: the core's
 * stored trade settings and session values, with the library's cache duration.
 */
public final class MyPageStoreComponentFactory implements Factory<MyPageStoreComponent> {
    private final AppModule module;

    private MyPageStoreComponentFactory(AppModule module) {
        this.module = module;
    }

    public static MyPageStoreComponent provide(AppModule module) {
        return new MyPageStoreComponent(module.getTradeProperty(), module.getSessionDataManager(),
                module.getLibraryPreferences().getCacheDuration());
    }

    public static Factory<MyPageStoreComponent> create(AppModule module) {
        return new MyPageStoreComponentFactory(module);
    }

    @Override
    public MyPageStoreComponent get() {
        return provide(module);
    }
}
