/*
 * Dagger factory for the storage manager of an AppModule. get() and the static provide() both read
 * the module's storage manager, nothing is cached here.
 */
package app.resources2;

import app.resources2.data.storage.StorageManager;
import dagger.internal.Factory;

/** Gives a request component the stored preferences of the core's {@link AppModule}. */
public final class ProviderH implements Factory<StorageManager> {
    private final AppModule module;

    /**
     * Private, so instances come only from create().
     */
    private ProviderH(AppModule module) {
        this.module = module;
    }

    public static StorageManager provide(AppModule module) {
        return module.getStorageManager();
    }

    public static Factory<StorageManager> create(AppModule module) {
        return new ProviderH(module);
    }

    @Override
    public StorageManager get() {
        return provide(module);
    }
}
