/*
 * Dagger factory for the portal property of an AppModule. Since that property is an open var an
 * app module may replace, get() reads it on each call through provide().
 */
package app.resources2;

import app.resources2.property.PortalProperty;
import dagger.internal.Factory;

/** Gives a request component the portal property of the core's {@link AppModule}. */
public final class ProviderJ implements Factory<PortalProperty> {
    private final AppModule module;

    /**
     * Private, so instances come only from create().
     */
    private ProviderJ(AppModule module) {
        this.module = module;
    }

    public static PortalProperty provide(AppModule module) {
        return module.getPortalProperty();
    }

    public static Factory<PortalProperty> create(AppModule module) {
        return new ProviderJ(module);
    }

    @Override
    public PortalProperty get() {
        return provide(module);
    }
}
