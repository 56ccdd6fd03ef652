/*
 * Builds LicenseListPresenter instances from an AppModule and a LicenseListModule. The builder
 * needs both before build succeeds. Each get call puts together a new presenter from the request
 * manager, a new request created by the module, and the view that the module holds.
 */
package app.license.list;

import app.resources2.AppModule;
import app.resources2.RequestManagerProvider;

import dagger.internal.Preconditions;

final class LicenseListComponentImpl implements LicenseListPresenter.Provider {
  private final AppModule appComponent;

  /**
   * Holds the LicenseListModule; get draws both the request and the view from it.
   */
  private final LicenseListModule request;

  private LicenseListComponentImpl(AppModule appComponent, LicenseListModule request) {
    this.appComponent = appComponent;
    this.request = request;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public LicenseListPresenter get() {
    return new LicenseListPresenter(RequestManagerProvider.provide(appComponent), LicenseListRequestProvider.provideRequest(request), LicenseListViewFactory.provideView(request));
  }

  static final class Builder {
    private AppModule appComponent;

    private LicenseListModule request;

    private Builder() {
    }

    public Builder setAppComponent(AppModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setRequest(LicenseListModule request) {
      this.request = Preconditions.checkNotNull(request);
      return this;
    }

    /**
     * Throws if either setter was skipped, and each setter rejects null, so a built component
     * always holds two non-null inputs.
     */
    public LicenseListPresenter.Provider build() {
      Preconditions.checkBuilderRequirement(appComponent, AppModule.class);
      Preconditions.checkBuilderRequirement(request, LicenseListModule.class);
      return new LicenseListComponentImpl(appComponent, request);
    }
  }
}
