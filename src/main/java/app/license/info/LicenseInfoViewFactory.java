package app.license.info;

import f.a.b;
import f.a.c_2;

public final class LicenseInfoViewFactory implements b<LicenseInfoListener> {

    /**
     * Returns the view held by the module for use by LicenseInfoComponentImpl.
     */
    public static LicenseInfoListener provideView(LicenseInfoModule instance) {
        return c_2.a(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
