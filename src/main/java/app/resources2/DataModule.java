/*
 * Dagger factory for the symbol property of an AppModule. get() goes through the static provide(),
 * which callers can also use without a factory instance.
 */
package app.resources2;

import app.resources2.symbol.SymbolProperty;
import dagger.internal.Factory;

/** Gives a request component the symbol data of the core's {@link AppModule}. */
public final class DataModule implements Factory<SymbolProperty> {
    /**
     * Fixed at creation; every get() reads from this module.
     */
    private final AppModule module;

    /**
     * Private, so instances come only from create().
     */
    private DataModule(AppModule module) {
        this.module = module;
    }

    public static SymbolProperty provide(AppModule module) {
        return module.getSymbolProperty();
    }

    public static Factory<SymbolProperty> create(AppModule module) {
        return new DataModule(module);
    }

    @Override
    public SymbolProperty get() {
        return provide(module);
    }
}
