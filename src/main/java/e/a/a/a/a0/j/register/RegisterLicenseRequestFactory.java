/*
 * Creates a bare RegisterLicenseRequest through its protected constructor;
 * RegisterLicenseComponent calls the static method and then injects the instance.
 */
package e.a.a.a.a0.j.register;

import dagger.internal.Factory;

public final class RegisterLicenseRequestFactory implements Factory<RegisterLicenseRequest> {
  @Override
  public RegisterLicenseRequest get() {
    return newRegisterLicenseRequest();
  }

  public static RegisterLicenseRequest newRegisterLicenseRequest() {
    return new RegisterLicenseRequest();
  }
}
