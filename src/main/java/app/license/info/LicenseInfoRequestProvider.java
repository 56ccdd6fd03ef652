package app.license.info;

import f.a.b;
import f.a.c_2;

public final class LicenseInfoRequestProvider implements b<LicenseInfoRequest> {

  /**
   * Each call yields a new request, because the module's createRequest() builds one every time.
   */
  public static LicenseInfoRequest provideRequest(LicenseInfoModule instance) {
    return c_2.a(instance.createRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
