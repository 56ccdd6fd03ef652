package app.license.info;

import f.a.b;

public final class LicenseInfoRequestSupplier implements b<LicenseInfoRequest> {

    /**
     * Returns a bare request with no dependencies set. LicenseInfoRequestFactory fills them in
     * before handing the request out.
     */
    public static LicenseInfoRequest create() {
        return new LicenseInfoRequest();
    }
}
