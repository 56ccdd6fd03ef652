package com.mirovel.android.tebyatirim.modules.license;

import dagger.internal.Preconditions;
import com.mirovel.android.tebyatirim.config.AppComponent;

import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LicenseComponent implements LicenceListComponent {
  private final LicenceListView licenseModule;

  private final AppComponent appComponent;

  private final LicenseFactory licenseProvider;

  private LicenseComponent(LicenseFactory licenseProvider, AppComponent appComponent,
      LicenceListView licenseModule) {
    this.licenseModule = licenseModule;
    this.appComponent = appComponent;
    this.licenseProvider = licenseProvider;
  }

  public static LicenceListComponent.LicenceListComponentBuilder builder() {
    return new LicenseComponent.Builder();
  }

  private LicenseRepository provideLicense() {
    return LicenseProvidesFactory.provideLicenseRepository(licenseProvider, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getServiceClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUrlProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private LicenseManager provideLicenseDetail() {
    return LicenseDetailFactory.provideLicenseManager(licenseProvider, Preconditions.checkNotNull(appComponent.getTradeSession(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public LicenceListPresenter get() {
    return new LicenceListPresenter(licenseModule, provideLicenseDetail(), provideLicense(), Preconditions.checkNotNull(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements LicenceListComponent.LicenceListComponentBuilder {
    private AppComponent appComponent;

    private LicenceListView licenceListView;

    @Override
    public LicenceListComponentBuilder convert(AppComponent appComponent) {
      this.setAppComponent(appComponent);
      return this;
    }

    @Override
    public LicenceListComponentBuilder withView(LicenceListView licenceListView) {
      this.setLicenseModule(licenceListView);
      return this;
    }

    @Override
    public LicenceListComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(licenceListView, LicenceListView.class);
      return new LicenseComponent(new LicenseFactory(), appComponent, licenceListView);
    }

    public LicenseComponent.Builder setAppComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public LicenseComponent.Builder setLicenseModule(LicenceListView view) {
      Preconditions.checkNotNull(view);
      this.licenceListView = view;
      return this;
    }
  }
}
