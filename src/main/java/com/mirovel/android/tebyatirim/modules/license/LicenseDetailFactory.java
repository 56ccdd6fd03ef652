package com.mirovel.android.tebyatirim.modules.license;

import app.resources2.common.request.RequestManager;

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
public final class LicenseDetailFactory implements f.a.b<LicenseManager> {
  public static LicenseManager provideLicenseManager(LicenseFactory instance,
      RequestManager tradeSession) {
    return f.a.c_2.a(instance.createLicenseManager(tradeSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
