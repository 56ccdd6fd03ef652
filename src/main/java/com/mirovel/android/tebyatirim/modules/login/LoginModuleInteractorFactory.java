package com.mirovel.android.tebyatirim.modules.login;

import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.login.LoginInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModuleInteractorFactory implements Factory<LoginInteractor> {
  // No instance state is kept; callers use the static provision method.
  @Override
  public LoginInteractor get() {
    throw new UnsupportedOperationException();
  }

  public static LoginInteractor proxyProvideLoginInteractor(LoginModule instance,
      TebRequestClient tradingConfig, SessionState sessionState) {
    return Preconditions.checkNotNull(instance.provideLoginInteractor(tradingConfig, sessionState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
