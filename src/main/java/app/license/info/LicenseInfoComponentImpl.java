/*
 * Builds LicenseInfoPresenter instances from an AppModule and a LicenseInfoModule. The builder
 * needs both inputs before build succeeds. Each get call puts together a new presenter from the
 * request manager, a request and the view that the module holds.
 */
package app.license.info;

import app.resources2.AppModule;
import app.resources2.RequestManagerProvider;

import dagger.internal.Preconditions;

final class LicenseInfoComponentImpl implements LicenseInfoPresenter.Provider {
  private final AppModule appComponent;

  private final LicenseInfoModule module;

  private LicenseInfoComponentImpl(AppModule appComponent, LicenseInfoModule module) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public LicenseInfoPresenter get() {
    // provideRequest goes through the module's createRequest, which makes a new request each time,
    // so presenters from one component never share a request or its listener.
    return new LicenseInfoPresenter(RequestManagerProvider.provide(appComponent), LicenseInfoRequestProvider.provideRequest(module), LicenseInfoViewFactory.provideView(module));
  }

  static final class Builder {
    private AppModule appComponent;

    private LicenseInfoModule module;

    private Builder() {
    }

    public Builder setAppComponent(AppModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(LicenseInfoModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws if either setter was skipped, and each setter rejects null, so a built component
     * always holds two non-null inputs.
     */
    public LicenseInfoPresenter.Provider build() {
      Preconditions.checkBuilderRequirement(appComponent, AppModule.class);
      Preconditions.checkBuilderRequirement(module, LicenseInfoModule.class);
      return new LicenseInfoComponentImpl(appComponent, module);
    }
  }
}
