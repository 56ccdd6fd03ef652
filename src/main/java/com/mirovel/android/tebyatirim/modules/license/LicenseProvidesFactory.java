package com.mirovel.android.tebyatirim.modules.license;

import app.resources2.property.UrlProperty;
import com.mirovel.android.tebyatirim.config.ApiClient;
import com.mirovel.android.tebyatirim.config.ServiceClient;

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
  public static LicenseRepository provideLicenseRepository(LicenseFactory instance,
      ApiClient requestClient, ServiceClient serviceClient, UrlProperty urlProperty) {
    return Preconditions.checkNotNull(instance.createLicenseRepository(requestClient, serviceClient, urlProperty), "Cannot return null from a non-@Nullable @Provides method");
  }
}
