/*
 * Assembles a LabelPresenter from the app-wide AppModule and a LabelRequestModule. The Builder
 * requires the AppModule and creates a default LabelRequestModule when none is set. get then
 * builds a new presenter with the RequestManager, a fresh LabelRequest and the PortalProperty.
 */
package app.resources2.modules.label;

import app.resources2.AppModule;
import app.resources2.PortalPropertyProvider;
import app.resources2.RequestManagerProvider;

import dagger.internal.Preconditions;

public final class DaggerLabelPresenterComponent implements LabelPresenterComponent {
  private final AppModule application;

  private final LabelRequestModule labelRequestModule;

  private DaggerLabelPresenterComponent(AppModule applicationParam,
      LabelRequestModule labelRequestModuleParam) {
    this.application = applicationParam;
    this.labelRequestModule = labelRequestModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public LabelPresenter get() {
    // Each call makes a new LabelRequest through the module, and the presenter constructor
    // triggers a load of the portal property.
    return new LabelPresenter(
        RequestManagerProvider.provide(application),
        LabelRequestModuleFactory.provideRequest(labelRequestModule),
        PortalPropertyProvider.provide(application));
  }

  public static final class Builder {
    private AppModule application;

    private LabelRequestModule labelRequestModule;

    private Builder() {
    }

    public Builder setApplication(AppModule application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    public Builder setLabelRequestModule(LabelRequestModule labelRequestModule) {
      this.labelRequestModule = Preconditions.checkNotNull(labelRequestModule);
      return this;
    }

    public LabelPresenterComponent build() {
      Preconditions.checkBuilderRequirement(application, AppModule.class);
      // This default is the same kind of module that LabelPresenter.create passes explicitly.
      if (labelRequestModule == null) {
        this.labelRequestModule = new LabelRequestModule();
      }
      return new DaggerLabelPresenterComponent(application, labelRequestModule);
    }
  }
}
