package app.license.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LicenseListViewFactory implements Factory<LicenseListCallback> {
    /**
     * Returns the callback held by the module for use by LicenseListComponentImpl.
     */
    public static LicenseListCallback provideView(LicenseListModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
