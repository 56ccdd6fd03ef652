package app.license.list;

import f.a.b;

public final class LicenseListRequestSupplier implements b<LicenseListRequest> {

    /**
     * Returns a bare request. LicenseListRequestFactory injects its dependencies before handing it
     * out.
     */
    public static LicenseListRequest create() {
        return new LicenseListRequest();
    }
}
