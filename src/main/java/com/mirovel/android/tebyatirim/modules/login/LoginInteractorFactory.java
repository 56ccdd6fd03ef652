package com.mirovel.android.tebyatirim.modules.login;

import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.model.login.LoginInteractor;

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
public final class LoginInteractorFactory implements dagger.internal.Factory<LoginInteractor> {
  private final LoginInteractorModule module;

  private final Provider<TebRequestClient> serviceClientProvider;

  private final Provider<SessionState> sessionStateProvider;

  public LoginInteractorFactory(LoginInteractorModule module,
      Provider<TebRequestClient> serviceClientProvider, Provider<SessionState> sessionStateProvider) {
    this.module = module;
    this.serviceClientProvider = serviceClientProvider;
    this.sessionStateProvider = sessionStateProvider;
  }

  public static LoginInteractorFactory create(LoginInteractorModule module,
      Provider<TebRequestClient> serviceClientProvider, Provider<SessionState> sessionStateProvider) {
    return new LoginInteractorFactory(module, serviceClientProvider, sessionStateProvider);
  }

  @Override
  public LoginInteractor get() {
    return provideLoginInteractor(module, serviceClientProvider.get(), sessionStateProvider.get());
  }

  public static LoginInteractor provideLoginInteractor(LoginInteractorModule instance,
      TebRequestClient serviceClient, SessionState sessionState) {
    return Preconditions.checkNotNull(instance.provideLoginInteractor(serviceClient, sessionState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
