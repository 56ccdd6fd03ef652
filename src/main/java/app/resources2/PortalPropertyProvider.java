package app.resources2;

import app.resources2.property.PortalProperty;

/** Gives a request's factory the portal property (labels and portal settings) of the core. */
public final class PortalPropertyProvider {
    private PortalPropertyProvider() {
    }

    public static PortalProperty provide(AppModule module) {
        return module.getPortalProperty();
    }
}
