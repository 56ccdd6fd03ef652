/*
 * Assembles a CompanyProfilePresenter from a CompanyProfileModule and the app-wide AppModule. The
 * Builder requires both before build. get then creates a new presenter on every call, wiring in
 * the module's callback, a request for the module's symbol and the RequestManager taken from the
 * AppModule.
 */
package app.resources2.modules.companyprofile.helper;

import app.resources2.AppModule;
import app.resources2.RequestManagerProvider;
import app.resources2.modules.companyprofile.request.CompanyRequest;

import dagger.internal.Preconditions;

public final class DaggerCompanyProfileComponent implements CompanyProfileComponent {
  private final CompanyProfileModule module;

  private final AppModule application;

  private DaggerCompanyProfileComponent(CompanyProfileModule moduleParam,
      AppModule applicationParam) {
    this.module = moduleParam;
    this.application = applicationParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public CompanyProfilePresenter get() {
    // Nothing is cached: each call builds a fresh request, so two presenters from one component
    // never share a request.
    return new CompanyProfilePresenter(
        CompanyProfileCallbackFactory.provideCallback(module),
        createRequest(),
        RequestManagerProvider.provide(application));
  }

  private CompanyRequest createRequest() {
    return CompanyRequestFactory.provideRequest(module, SymbolFactory.provideSymbol(module));
  }

  public static final class Builder {
    private CompanyProfileModule module;

    private AppModule application;

    private Builder() {
    }

    public Builder setModule(CompanyProfileModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setApplication(AppModule application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing module if either setter was skipped; the
     * setters themselves reject null.
     */
    public CompanyProfileComponent build() {
      Preconditions.checkBuilderRequirement(module, CompanyProfileModule.class);
      Preconditions.checkBuilderRequirement(application, AppModule.class);
      return new DaggerCompanyProfileComponent(module, application);
    }
  }
}
