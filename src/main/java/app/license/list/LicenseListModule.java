/*
 * Holds the view for the license list screen and creates a new, injected LicenseListRequest each
 * time createRequest is called.
 */
package app.license.list;

@Deprecated
public class LicenseListModule {
    private LicenseListCallback view;

    public LicenseListModule(LicenseListCallback view) {
        this.view = view;
    }

    public LicenseListCallback getView() {
        return view;
    }

    public LicenseListRequest createRequest() {
        return LicenseListRequest.create();
    }
}
