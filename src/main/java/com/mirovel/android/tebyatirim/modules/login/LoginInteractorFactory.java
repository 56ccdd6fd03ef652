package com.mirovel.android.tebyatirim.modules.login;

import com.mirovel.android.tebyatirim.config.ServiceClient;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.model.login.LoginInteractor;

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
public final class LoginInteractorFactory implements dagger.internal.Factory<LoginInteractor> {
  public static LoginInteractor provideLoginInteractor(LoginInteractorModule instance,
      ServiceClient serviceClient, SessionState sessionState) {
    return Preconditions.checkNotNull(instance.provideLoginInteractor(serviceClient, sessionState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
