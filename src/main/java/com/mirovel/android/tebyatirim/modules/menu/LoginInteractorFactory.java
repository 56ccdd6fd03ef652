package com.mirovel.android.tebyatirim.modules.menu;

import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.login.LoginInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class LoginInteractorFactory implements Factory<LoginInteractor> {
  private final MenuModule module;

  private final Provider<TebRequestClient> interactorProvider;

  private final Provider<SessionState> sessionProvider;

  public LoginInteractorFactory(MenuModule module, Provider<TebRequestClient> interactorProvider,
      Provider<SessionState> sessionProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.sessionProvider = sessionProvider;
  }

  public static LoginInteractor provideLoginInteractor(MenuModule instance,
      TebRequestClient interactor, SessionState session) {
    return Preconditions.checkNotNull(instance.provideLoginInteractor(interactor,  session), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginInteractor get() {
    return provideLoginInteractor(module, interactorProvider.get(), sessionProvider.get());
  }
}
