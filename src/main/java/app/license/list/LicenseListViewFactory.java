package app.license.list;

import f.a.b;
import f.a.c_2;

public final class LicenseListViewFactory implements b<LicenseListCallback> {
    /**
     * Returns the callback held by the module for use by LicenseListComponentImpl.
     */
    public static LicenseListCallback provideView(LicenseListModule instance) {
        return c_2.a(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
