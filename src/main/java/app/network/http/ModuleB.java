/*
 * Hands out the client of a ModuleA. provide reads it directly, while create wraps a module in a
 * Factory whose get calls provide, so both paths return that module's client.
 */
package app.network.http;

import okhttp3.OkHttpClient;
import dagger.internal.Factory;

/** Gives a request component the HTTP client of its {@link ModuleA}. */
public final class ModuleB implements Factory<OkHttpClient> {
    private final ModuleA module;

    private ModuleB(ModuleA module) {
        this.module = module;
    }

    public static OkHttpClient provide(ModuleA module) {
        return module.getClient();
    }

    public static Factory<OkHttpClient> create(ModuleA module) {
        return new ModuleB(module);
    }

    @Override
    public OkHttpClient get() {
        return provide(module);
    }
}
