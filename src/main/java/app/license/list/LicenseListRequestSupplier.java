/*
 * Creates bare LicenseListRequest instances; LicenseListRequestFactory injects their dependencies
 * afterwards.
 */
package app.license.list;

import dagger.internal.Factory;

public final class LicenseListRequestSupplier implements Factory<LicenseListRequest> {

  @Override
  public LicenseListRequest get() {
    return create();
  }

    public static LicenseListRequest create() {
        return new LicenseListRequest();
    }
}
