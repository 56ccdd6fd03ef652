package com.mirovel.android.tebyatirim.config;

import static dagger.internal.Preconditions.checkNotNull;

import app.resources2.property.TradeUserProperty;

import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;

import dagger.internal.Factory;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class OrderFactory implements Factory<OrderTypeRepository> {
  private final ConfigModule module;

  private final Provider<TradeUserProperty> inputProvider;

  public OrderFactory(ConfigModule module, Provider<TradeUserProperty> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static OrderFactory create(ConfigModule module, Provider<TradeUserProperty> inputProvider) {
    return new OrderFactory(module, inputProvider);
  }

  public static OrderTypeRepository provideOrder(ConfigModule instance, TradeUserProperty input) {
    return checkNotNull(instance.createOrderService(input), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderTypeRepository get() {
    return provideOrder(module, inputProvider.get());
  }
}
