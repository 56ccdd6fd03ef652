package app.resources2;

import app.resources2.data.storage.StorageManager;
import dagger.internal.Factory;

/** Gives a request component the storage that keeps the requests' last replies of the core's {@link AppModule}. */
public final class ProviderL implements Factory<StorageManager> {
    private final AppModule module;

    private ProviderL(AppModule module) {
        this.module = module;
    }

    public static StorageManager provide(AppModule module) {
        return module.getStorageManager();
    }

    public static Factory<StorageManager> create(AppModule module) {
        return new ProviderL(module);
    }

    @Override
    public StorageManager get() {
        return provide(module);
    }
}
