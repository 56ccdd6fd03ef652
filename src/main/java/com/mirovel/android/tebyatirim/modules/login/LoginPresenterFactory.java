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
public final class LoginPresenterFactory implements dagger.internal.Factory<SmartKeyManager> {
  private final SmartKeyModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<UserProperty> userPropertyProvider;

  private final Provider<UrlProperty> urlPropertyProvider;

  public LoginPresenterFactory(SmartKeyModule module, Provider<Activity> activityProvider, Provider<UserProperty> userPropertyProvider, Provider<UrlProperty> urlPropertyProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.userPropertyProvider = userPropertyProvider;
    this.urlPropertyProvider = urlPropertyProvider;
  }

  public static LoginPresenterFactory create(SmartKeyModule module, Provider<Activity> activityProvider, Provider<UserProperty> userPropertyProvider, Provider<UrlProperty> urlPropertyProvider) {
    return new LoginPresenterFactory(module, activityProvider, userPropertyProvider, urlPropertyProvider);
  }

  @Override
  public SmartKeyManager get() {
    return provideSmartKeyManager(module, activityProvider.get(), userPropertyProvider.get(), urlPropertyProvider.get());
  }

  public static SmartKeyManager provideSmartKeyManager(SmartKeyModule instance, Activity activity,
      UserProperty userProperty, UrlProperty urlProperty) {
    return Preconditions.checkNotNull(instance.provideSmartKeyHelper(activity, userProperty, urlProperty), "Cannot return null from a non-@Nullable @Provides method");
  }
}
