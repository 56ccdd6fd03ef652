/*
 * Supplies a RegisterLicenseRequest; the component's get() returns a newly created, injected one.
 */
package e.a.a.a.a0.j.register;

public interface RegisterLicenseRequestProvider {
    RegisterLicenseRequest get();
}
