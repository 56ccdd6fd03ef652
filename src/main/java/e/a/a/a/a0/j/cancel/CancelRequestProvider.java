/*
 * Supplies a CancelLicenseRequest; the component's get() returns a newly created, injected one.
 */
package e.a.a.a.a0.j.cancel;

public interface CancelRequestProvider {
    CancelLicenseRequest get();
}
