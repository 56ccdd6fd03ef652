/*
 * Supplies a LicenseListRequest from a LicenseListModule's createRequest; if createRequest returns
 * null, provideRequest throws a NullPointerException with the given message.
 */
package app.license.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LicenseListRequestProvider implements Factory<LicenseListRequest> {
  private final LicenseListModule instance;

  public LicenseListRequestProvider(LicenseListModule instance) {
    this.instance = instance;
  }

  @Override
  public LicenseListRequest get() {
    return provideRequest(instance);
  }

    public static LicenseListRequest provideRequest(LicenseListModule instance) {
        return Preconditions.checkNotNull(instance.createRequest(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
