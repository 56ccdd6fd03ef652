/*
 * Creates a bare CancelLicenseRequest through its protected constructor; CancelLicenseComponent
 * calls the static method and then injects the instance.
 */
package e.a.a.a.a0.j.cancel;

import dagger.internal.Factory;

public final class CancelLicenseRequestFactory implements Factory<CancelLicenseRequest> {
  @Override
  public CancelLicenseRequest get() {
    return newCancelLicenseRequest();
  }

  public static CancelLicenseRequest newCancelLicenseRequest() {
    return new CancelLicenseRequest();
  }
}
