/*
 * Holds the view for the license info screen and returns a new, fully injected LicenseInfoRequest
 * on every createRequest call.
 */
package app.license.info;

public class LicenseInfoModule {
    private LicenseInfoListener view;

    public LicenseInfoModule(LicenseInfoListener view) {
        this.view = view;
    }

    public LicenseInfoListener getView() {
        return view;
    }

    public LicenseInfoRequest createRequest() {
        return LicenseInfoRequest.create();
    }
}
