package app.license.list;

import f.a.b;
import f.a.c_2;

public final class LicenseListRequestProvider implements b<LicenseListRequest> {

    /**
     * Each call yields a new request, because the module's createRequest() builds one every time.
     */
    public static LicenseListRequest provideRequest(LicenseListModule instance) {
        return c_2.a(instance.createRequest(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
