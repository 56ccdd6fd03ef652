/*
 * Creates bare LicenseInfoRequest instances; LicenseInfoRequestFactory injects their dependencies
 * afterwards.
 */
package app.license.info;

import dagger.internal.Factory;

public final class LicenseInfoRequestSupplier implements Factory<LicenseInfoRequest> {

  @Override
  public LicenseInfoRequest get() {
    return create();
  }

    public static LicenseInfoRequest create() {
        return new LicenseInfoRequest();
    }
}
