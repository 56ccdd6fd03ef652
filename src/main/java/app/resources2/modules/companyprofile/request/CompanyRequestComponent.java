/*
 * Contract for a component that returns a fully injected CompanyRequestImpl.
 */
package app.resources2.modules.companyprofile.request;

public interface CompanyRequestComponent {
  CompanyRequestImpl get();
}
