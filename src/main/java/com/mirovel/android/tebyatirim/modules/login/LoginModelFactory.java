package com.mirovel.android.tebyatirim.modules.login;

import android.app.Activity;

import app.resources2.property.UrlProperty;
import app.resources2.property.UserProperty;
import com.mirovel.android.tebyatirim.model.login.SmartKeyManager;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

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
public final class LoginModelFactory implements dagger.internal.Factory<SmartKeyManager> {
  private final SmartKeyFactoryModule module;

  private final Provider<UserProperty> userPropertyProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<UrlProperty> urlPropertyProvider;

  public LoginModelFactory(SmartKeyFactoryModule module, Provider<UserProperty> userPropertyProvider, Provider<Activity> activityProvider, Provider<UrlProperty> urlPropertyProvider) {
    this.module = module;
    this.userPropertyProvider = userPropertyProvider;
    this.activityProvider = activityProvider;
    this.urlPropertyProvider = urlPropertyProvider;
  }

  public static LoginModelFactory create(SmartKeyFactoryModule module, Provider<UserProperty> userPropertyProvider, Provider<Activity> activityProvider, Provider<UrlProperty> urlPropertyProvider) {
    return new LoginModelFactory(module, userPropertyProvider, activityProvider, urlPropertyProvider);
  }

  @Override
  public SmartKeyManager get() {
    return provideSmartKeyManager(module, userPropertyProvider.get(), activityProvider.get(), urlPropertyProvider.get());
  }

  public static SmartKeyManager provideSmartKeyManager(SmartKeyFactoryModule instance,
      UserProperty userProperty, Activity activity, UrlProperty urlProperty) {
    return Preconditions.checkNotNull(instance.provideSmartKeyHelper(userProperty, activity, urlProperty), "Cannot return null from a non-@Nullable @Provides method");
  }
}
