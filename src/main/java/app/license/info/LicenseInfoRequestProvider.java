/*
 * Supplies a LicenseInfoRequest from a LicenseInfoModule's createRequest; if createRequest returns
 * null, provideRequest throws a NullPointerException carrying the given message.
 */
package app.license.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LicenseInfoRequestProvider implements Factory<LicenseInfoRequest> {
  private final LicenseInfoModule instance;

  public LicenseInfoRequestProvider(LicenseInfoModule instance) {
    this.instance = instance;
  }

  @Override
  public LicenseInfoRequest get() {
    return provideRequest(instance);
  }

  public static LicenseInfoRequest provideRequest(LicenseInfoModule instance) {
    return Preconditions.checkNotNull(instance.createRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
