package com.mirovel.android.tebyatirim.modules.license;

import dagger.internal.Preconditions;
import app.resources2.property.UrlProperty;
import com.mirovel.android.tebyatirim.config.ApiClient;
import com.mirovel.android.tebyatirim.config.TebRequestClient;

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
public final class LicenseProvidesFactory implements dagger.internal.Factory<LicenseRepository> {
  private final LicenseFactory instance;
  private final ApiClient requestClient;
  private final TebRequestClient serviceClient;
  private final UrlProperty urlProperty;

  public LicenseProvidesFactory(LicenseFactory instance, ApiClient requestClient, TebRequestClient serviceClient, UrlProperty urlProperty) {
    this.instance = instance;
    this.requestClient = requestClient;
    this.serviceClient = serviceClient;
    this.urlProperty = urlProperty;
  }

  @Override
  public LicenseRepository get() {
    return provideLicenseRepository(instance, requestClient, serviceClient, urlProperty);
  }

  public static LicenseRepository provideLicenseRepository(LicenseFactory instance,
      ApiClient requestClient, TebRequestClient serviceClient, UrlProperty urlProperty) {
    return Preconditions.checkNotNull(instance.createLicenseRepository(requestClient, serviceClient, urlProperty), "Cannot return null from a non-@Nullable @Provides method");
  }
}
