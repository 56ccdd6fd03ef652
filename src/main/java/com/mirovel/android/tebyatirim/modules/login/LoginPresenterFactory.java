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
public final class LoginPresenterFactory implements dagger.internal.Factory<SmartKeyManager> {
  public static SmartKeyManager provideSmartKeyManager(SmartKeyModule instance, Activity activity,
      UserProperty userProperty, UrlProperty urlProperty) {
    return Preconditions.checkNotNull(instance.provideSmartKeyHelper(activity, userProperty, urlProperty), "Cannot return null from a non-@Nullable @Provides method");
  }
}
