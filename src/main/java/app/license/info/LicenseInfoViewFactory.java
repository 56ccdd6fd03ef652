package app.license.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LicenseInfoViewFactory implements Factory<LicenseInfoListener> {

    /**
     * Returns the view held by the module for use by LicenseInfoComponentImpl.
     */
    public static LicenseInfoListener provideView(LicenseInfoModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
