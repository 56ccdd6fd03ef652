/*
 * Contract for a component that assembles a ready CompanyProfilePresenter from its bindings.
 */
package app.resources2.modules.companyprofile.helper;

public interface CompanyProfileComponent {

  CompanyProfilePresenter get();

}
