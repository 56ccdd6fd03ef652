package com.mirovel.android.tebyatirim.modules.license;

import dagger.internal.Preconditions;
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
public final class LicenseDetailFactory implements dagger.internal.Factory<LicenseManager> {
  private final LicenseFactory instance;
  private final RequestManager tradeSession;

  public LicenseDetailFactory(LicenseFactory instance, RequestManager tradeSession) {
    this.instance = instance;
    this.tradeSession = tradeSession;
  }

  @Override
  public LicenseManager get() {
    return provideLicenseManager(instance, tradeSession);
  }

  public static LicenseManager provideLicenseManager(LicenseFactory instance,
      RequestManager tradeSession) {
    return Preconditions.checkNotNull(instance.createLicenseManager(tradeSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
