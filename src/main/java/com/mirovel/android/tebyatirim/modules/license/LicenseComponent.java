package com.mirovel.android.tebyatirim.modules.license;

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
    return LicenseProvidesFactory.provideLicenseRepository(licenseProvider, f.a.c_2.a(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), f.a.c_2.a(appComponent.getServiceClient(), "Cannot return null from a non-@Nullable component method"), f.a.c_2.a(appComponent.getUrlProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private LicenseManager provideLicenseDetail() {
    return LicenseDetailFactory.provideLicenseManager(licenseProvider, f.a.c_2.a(appComponent.getTradeSession(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public LicenceListPresenter get() {
    return new LicenceListPresenter(licenseModule, provideLicenseDetail(), provideLicense(), f.a.c_2.a(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements LicenceListComponent.LicenceListComponentBuilder {
    private AppComponent appComponent;

    private LicenceListView licenceListView;

    @Override
    public Object withAppComponent(AppComponent appComponent) {
      this.setAppComponent(appComponent);
      return this;
    }

    @Override
    public LicenceListComponentBuilder withView(LicenceListView licenceListView) {
      this.setLicenseModule(licenceListView);
      return this;
    }

    @Override
    public LicenceListComponent build() {
      f.a.c_2.a(appComponent, AppComponent.class);
      f.a.c_2.a(licenceListView, LicenceListView.class);
      return new LicenseComponent(new LicenseFactory(), appComponent, licenceListView);
    }

    public LicenseComponent.Builder setAppComponent(AppComponent appComponent) {
      f.a.c_2.a(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public LicenseComponent.Builder setLicenseModule(LicenceListView view) {
      f.a.c_2.a(view);
      this.licenceListView = view;
      return this;
    }
  }
}
