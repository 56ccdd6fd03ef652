package com.mirovel.android.tebyatirim.modules.login;

import android.app.Activity;

import app.resources2.property.UrlProperty;
import app.resources2.property.UserProperty;
import com.mirovel.android.tebyatirim.model.login.SmartKeyManager;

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
public final class LoginModelFactory implements dagger.internal.Factory<SmartKeyManager> {
  public static SmartKeyManager provideSmartKeyManager(SmartKeyFactoryModule instance,
      UserProperty userProperty, Activity activity, UrlProperty urlProperty) {
    return Preconditions.checkNotNull(instance.provideSmartKeyHelper(userProperty, activity, urlProperty), "Cannot return null from a non-@Nullable @Provides method");
  }
}
