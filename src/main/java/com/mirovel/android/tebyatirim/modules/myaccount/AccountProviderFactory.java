package com.mirovel.android.tebyatirim.modules.myaccount;

import com.mirovel.android.tebyatirim.config.TebRequestClient;
import app.trade.customersettings.CustomerSettingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class AccountProviderFactory implements Factory<CustomerSettingsApi> {
  private final MyAccountModule module;

  private final Provider<TebRequestClient> tebServiceProvider;

  public AccountProviderFactory(MyAccountModule module,
      Provider<TebRequestClient> tebServiceProvider) {
    this.module = module;
    this.tebServiceProvider = tebServiceProvider;
  }

  public static CustomerSettingsApi provideAccount(MyAccountModule instance,
      TebRequestClient tebService) {
    return Preconditions.checkNotNull(instance.createSettingsInteractor(tebService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CustomerSettingsApi get() {
    return provideAccount(module, tebServiceProvider.get());
  }
}
